package us.garnotor.docket.model.SentenceLink;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

import us.garnotor.docket.model.IntegerIdentifier;

//
//  A link from a sentence event to other sentences, with the link details.

public class SentenceLink implements Serializable {

    /**
     * Mapped to the JSON key "id".
     */
    @JsonProperty("id")
    public IntegerIdentifier ID;
    public String            description;
    public String            linkType;
    public boolean           isRoot;

    public ArrayList<SentenceLinkDetail> details = new ArrayList<SentenceLinkDetail>();
    /**
     * Refers to the sentence event by ID rather than holding the event itself.
     */
    public IntegerIdentifier sentenceEventID;
};
