package us.garnotor.docket.model.RegistryEntry;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.Participant.ParticipantName;

// RegistryEntryAppliesTo
//  A participant, with its role, that a registry entry applies to.

public class RegistryEntyAppliesTo implements Serializable {

    /**
     * Mapped to the JSON key "id"; the role and name below may be null.
     */
    @JsonProperty("id")
    public IntegerIdentifier ID;

    public String participantRole;
    public ParticipantName participantName;

}
