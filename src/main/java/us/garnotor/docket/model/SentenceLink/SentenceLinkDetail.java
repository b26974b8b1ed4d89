/*
 * Holds one sentence link detail as plain public fields describing an external sentence by docket
 * number, caption and display text.
 */
package us.garnotor.docket.model.SentenceLink;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.StringIdentifier;

// One detail of a sentence link, describing the linked external sentence.

public class SentenceLinkDetail implements Serializable {

    @JsonProperty("id")
    public IntegerIdentifier ID;

    public String   externalDocketNumber;

    public String   externalShortCaption;

    public String   externalSentence;

    public String   shortDisplayValue;

    /**
     * Uses a string identifier, unlike the integer id above.
     */
    public StringIdentifier offenseSentenceTypeID;
};
