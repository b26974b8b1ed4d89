/*
 * One sentencing event for an offense disposition, with its date, type and sentence types. Its
 * conditions list holds SentenceEventCondition objects, while each OffenseSentenceType keeps its
 * own list of OffenseSentenceCondition.
 */
package us.garnotor.docket.model.Offense;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.SentenceEvent.SentenceEventCondition;
import us.garnotor.docket.model.StringIdentifier;

public class OffenseSentence implements Serializable
{
    public ArrayList<SentenceEventCondition> conditions = new ArrayList<>();

    public Date eventDate;

    @JsonProperty(value = "id")
    public StringIdentifier ID;

    public ArrayList<OffenseSentenceType> sentenceTypes = new ArrayList<>();

    public String type;
}
