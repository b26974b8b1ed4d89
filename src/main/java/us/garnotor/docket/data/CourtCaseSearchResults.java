/*
 * Plain holder for one search response: its id, the case summaries, and the usable values for each
 * filter name.
 */
package us.garnotor.docket.data;

import java.util.ArrayList;
import java.util.HashMap;

import us.garnotor.docket.model.CourtCaseSummary;

public class CourtCaseSearchResults {
    public String id;
    public ArrayList<CourtCaseSummary> summaries;
    public HashMap<String, ArrayList<String>> usableFiltersAndValues;
}
