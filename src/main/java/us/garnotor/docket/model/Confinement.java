/*
 * Confinement record: custody flag, begin, end and anticipated release date-times, destination
 * name, reason and type.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

import us.garnotor.docket.model.Participant.ParticipantName;

public class Confinement implements Serializable {

    public Date anticipatedReleaseDateTime;
    public Date confinementBeginDateTime;
    public Date confinementEndDateTime;
    @JsonProperty("id")
    public IntegerIdentifier ID;
    /**
     * Primitive boolean, so a JSON record without this key reads as false.
     */
    public boolean isInCustody;
    public ParticipantName destinationName;
    public String reason;
    public String type;
}
