package us.garnotor.docket.model.PaymentPlan;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

import us.garnotor.docket.model.CaseParticipant.CaseParticipantRole;
import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.Participant.ParticipantName;

/*
A set of properties that represent a transaction that takes place against a payment plan.
*/
public class PaymentPlanTransaction implements Serializable {

     /**
      * Serialized by Jackson under the JSON key "id".
      */
     @JsonProperty("id")
     public IntegerIdentifier ID;

    public Date                 transactionDateTime;

    public String               typeName;

    public Date                 paymentDateTime;

    public Date                 receiptDateTime;
    /**
     * Boxed, so an unknown amount is null rather than 0.0 and must be checked before unboxing.
     */
    public Double               amount;

    public String               method;                 // This is the payment method.

    public String               appliedTo;

    public ParticipantName      payorName;

    public CaseParticipantRole  caseParticipantRole;
}
