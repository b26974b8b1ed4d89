/*
 * Holds one condition of a sentence event as plain public fields that Jackson can map, with no
 * logic of its own.
 */
package us.garnotor.docket.model.SentenceEvent;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

import us.garnotor.docket.model.IntegerIdentifier;

// SentenceEvent.Condition

//  * Start Date/Time
//  * End Date/Time
//  * Period
//  * Name
//  * Condition

public class SentenceEventCondition implements Serializable {

    /**
     * Serialized under the JSON key "id".
     */
    @JsonProperty("id")
    public IntegerIdentifier ID;

    public String conditionText;

    public Date   startDateTime;
    public Date   endDateTime;

    public String period;

    public String conditionName;

}
