package us.garnotor.docket.model.RegistryEntry;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.Participant.ParticipantName;

// RegistryEntry.Filer
//  A participant that filed a registry entry, with the participants it represents.

public class RegistryEntryFiler implements Serializable {

    /**
     * Mapped to the JSON key "id". The representing list below starts empty, so a filer that
     * represents no one has an empty list unless null is assigned.
     */
    @JsonProperty("id")
    public IntegerIdentifier ID;
    public String            filerType;     // This is the type of filer.

    public ParticipantName           participantName;       // This is the name of the participant that
                                                            // filed the registry entry.

    public String                    participantRole;       // This is the role of the participant that
                                                            // filed the registry entry.

    public ArrayList<ParticipantName> representing = new ArrayList<ParticipantName>();
                                            // These are the names of the participants that
                                            // this filer represented.
}
