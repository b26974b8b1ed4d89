/*
 * Serializable leaf of BailPosting.deposits holding an amount and a depositor name; the ID is
 * exposed to JSON as "id".
 */
package us.garnotor.docket.model.Bail;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.Participant.ParticipantName;

public class BailDeposit implements Serializable {

    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
    public Double amount;

    public ParticipantName depositorParticipantName;
}
