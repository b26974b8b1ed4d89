package us.garnotor.docket.model.Assessment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.Participant.ParticipantName;

/**
 * One assessment with its totals and transactions. The totals are boxed Double, so any of them may
 * be null when not supplied, while isSubrogated defaults to false.
 */
public class Assessment implements Serializable {

    /**
     * Read and written under the JSON key "id".
     */
    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
    public Date                 assessmentDateTime; // Setting, Charge entry, or Meeting Date
    public String               category;       // Active or inactive
    public String               status;         // Paid, Unpaid, Offset, etc.
    public String               type;           // Fine, Fee, Cost etc.
    public String               reasonForExemption; //The reason that the IFP licensee is exempt from paying this assessment.
    public boolean              isSubrogated;
    public Double               totalAssessments;
    public Double               totalPayments;
    public Double               totalAdjustments;
    public Double               totalNonMonetary;
    public Double               currentBalance;
    public ArrayList<ParticipantName>   responsibleParticipantNames = new ArrayList<>();
    public ArrayList<AssessmentTransaction> transactions = new ArrayList<>();
}
