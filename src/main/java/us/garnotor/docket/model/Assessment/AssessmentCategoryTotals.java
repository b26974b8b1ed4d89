/*
 * Plain serializable holder pairing a category string with five Double totals and the Assessment
 * records grouped under it; nothing here computes the totals.
 */
package us.garnotor.docket.model.Assessment;

import java.io.Serializable;
import java.util.ArrayList;

public class AssessmentCategoryTotals implements Serializable {

    public String           category;
    public Double           totalAssessments;
    public Double           totalPayments;
    public Double           totalAdjustments;
    public Double           totalNonMonetary;
    public Double           currentBalance;
    public ArrayList<Assessment> assessments = new ArrayList<Assessment>();
}
