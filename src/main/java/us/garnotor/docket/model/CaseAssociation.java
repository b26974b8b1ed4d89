/*
 * Links a case to other case summaries with a type and reason; isConsolidation decides whether
 * CourtCase treats them as consolidated or as related cases.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class CaseAssociation implements Serializable {

	public ArrayList<CourtCaseSummary> associatedCases = new ArrayList<CourtCaseSummary>();
	public boolean isConsolidation;
	public String reason;
	public String type;
	@JsonProperty("id")
	public IntegerIdentifier ID;
}
