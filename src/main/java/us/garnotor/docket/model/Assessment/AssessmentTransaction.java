/*
 * Serializable entry held in Assessment.transactions, carrying dates, amounts, balances and a
 * recipient name; it stores values set elsewhere and derives none of them.
 */
package us.garnotor.docket.model.Assessment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

import us.garnotor.docket.model.Participant.ParticipantName;
import us.garnotor.docket.model.StringIdentifier;

public class AssessmentTransaction implements Serializable {

    /**
     * Jackson maps this field to the JSON key "id"; here it is a StringIdentifier, not an
     * IntegerIdentifier.
     */
    @JsonProperty(value = "id")
    public StringIdentifier ID;
    public String                   typeName;
    public Date                     creationDateTime;
    public Date                     receiptDateTime;
    public String                   method;
    /**
     * Amounts and balances are boxed Double, so each can be null when not supplied.
     */
    public Double                   amount;
    public Double                   amountApplied;
    public Double                   amountReceived;
    public String                   receiptNumber;
    public Double                   priorBalance;
    public Double                   balance;
    public ParticipantName          recipientParticipantName;
}
