package us.garnotor.docket.model.PaymentPlan;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.Participant.ParticipantName;

/***
 A payment plan: the responsible participant, the transactions made against
 the plan, its current installment status and the amounts still owed.
 ***/
public class PaymentPlan implements Serializable {

     /**
      * Jackson reads and writes this field under the JSON key "id"; without the annotation the key
      * would be "ID".
      */
     @JsonProperty("id")
     public IntegerIdentifier ID;

    // This is the unique ID value for a payment plan data object.

    public String       paymentPlanNumber;      //  This is the publicly recognized number assigned to
                                                //  the payment plan.

    public boolean      isActive;                   // This is the payment plan active flag.

    /**
     * Primitive flag, so it reads as false rather than null when the input omits it.
     */
    public boolean      isSuspended;                // This is the payment plan suspended flag.

    public String       status;

    // (1)  Payor
    //==========================================================
    public ParticipantName  responsibleParticipantName;
    public String           responsibleParticipantPrimarySid;

    // (2)  Transactions
    //==========================================================
    public ArrayList<PaymentPlanTransaction>    transactions = new ArrayList<PaymentPlanTransaction>();

    // (3)  Current Payment Plan Status
    //==========================================================
    public Double       nextInstallmentDueAmount;
    public Date         nextInstallmentDueDate;

    public String       frequency;

    // Amounts owed on the plan
    public Double       overdueAmount;
    /**
     * Boxed Double, so a missing amount stays null and is never confused with a zero balance.
     */
    public Double       currentBalance;
}
