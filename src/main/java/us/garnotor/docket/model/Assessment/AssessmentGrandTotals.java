/*
 * Serializable holder of five Double totals above a list of AssessmentCategoryTotals, each of
 * which carries its own Assessment list.
 */
package us.garnotor.docket.model.Assessment;

import java.io.Serializable;
import java.util.ArrayList;

public class AssessmentGrandTotals implements Serializable {

    public Double totalAssessments;
    public Double totalPayments;
    public Double totalAdjustments;
    public Double currentBalance;
    public Double totalNonMonetary;
    public ArrayList<AssessmentCategoryTotals> assessmentCategoryTotals = new ArrayList<AssessmentCategoryTotals>();
}
