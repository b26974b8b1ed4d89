/*
 * An authority a case originates from, with its address, officer information and name.
 */
package us.garnotor.docket.model.Origination;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import us.garnotor.docket.model.Address;
import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.OfficerInformation;
import us.garnotor.docket.model.Participant.ParticipantName;

public class OriginatingAuthority implements Serializable
{
    /**
     * Gives each new instance a non-null name whose displayName is an empty string, so reading
     * name.displayName needs no null check. Jackson calls this constructor first and may then
     * replace name with the deserialized value.
     */
    public OriginatingAuthority()
    {
        this.name = new ParticipantName();
        this.name.displayName = "";
    }

    public Address address;

    public OfficerInformation officerInformation;

    public ParticipantName name;

    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
}
