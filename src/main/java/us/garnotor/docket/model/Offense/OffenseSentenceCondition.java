/*
 * One condition attached to an OffenseSentenceType, kept as three strings (the condition, its text
 * and its type) with a string ID.
 */
package us.garnotor.docket.model.Offense;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import us.garnotor.docket.model.StringIdentifier;

public class OffenseSentenceCondition implements Serializable
{
    public String condition;

    public String conditionText;

    public String conditionType;

    @JsonProperty(value = "id")
    public StringIdentifier ID;
}
