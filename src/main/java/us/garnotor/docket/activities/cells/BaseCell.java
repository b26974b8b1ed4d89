/*
 * Row index, court case and header colour that subclass cells share.
 */
package us.garnotor.docket.activities.cells;

import us.garnotor.docket.model.CourtCase;

public class BaseCell {
    public int row;
    public CourtCase courtCase;
    protected static String subHeaderColor = "#446286";
}
