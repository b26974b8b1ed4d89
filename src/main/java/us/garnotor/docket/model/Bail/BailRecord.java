/*
 * Serializable entry in Bail.bailRecords that holds amounts, a percentage and outstanding values
 * for one action, plus its postings and non-monetary conditions.
 */
package us.garnotor.docket.model.Bail;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.ConditionNonMonetary;
import us.garnotor.docket.model.IntegerIdentifier;

public class BailRecord implements Serializable {

    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
    public Date actionDate;
    public String typeName;
    public String actionTypeName;
    public Double totalAmount;
    public Double percentage;

    /**
     * The primitive int and boolean fields default to 0 and false when unset, unlike the boxed
     * Double amounts, which default to null.
     */
    public int sequenceNumber;
    public String actionReason;
    public Double outstandingPercentageAmount;
    public Double outstandingTotalAmount;
    public boolean hasBeenCorrected;
    public ArrayList<BailPosting> bailPostings = new ArrayList<BailPosting>();
    public ArrayList<ConditionNonMonetary> nonMonetaryConditions  = new ArrayList<ConditionNonMonetary>();
}
