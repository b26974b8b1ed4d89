package us.garnotor.docket.model.SentenceEvent;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.IntegerIdentifier;

// A sentence event with its conditions and the disposition events it is bound to.

public class SentenceEvent implements Serializable {

    /**
     * Mapped to the JSON key "id".
     */
    @JsonProperty("id")
    public IntegerIdentifier ID;

    public String type;                // This is the type of the sentence event.

    /**
     * Defaults to false when absent.
     */
    public boolean isPending;

    public Date   eventDate;

    /**
     * Conditions and disposition event IDs both start as empty lists, never null on a new event.
     */
    public ArrayList<SentenceEventCondition> conditions = new ArrayList<SentenceEventCondition>();

    // IDs of the disposition events this sentence event is bound to.

    public  ArrayList<IntegerIdentifier> dispositionEventIDs = new ArrayList<IntegerIdentifier>();
};
