/*
 * Light view of a case used in case history, associations and CourtCase.getSummary; filingDate is
 * text, which getSummary formats as yyyy-MM-dd'T'HH:mm:ss.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CourtCaseSummary implements Serializable {
	
	private static final long serialVersionUID = -7452271890695491377L;
	public CourtOffice courtOffice;
	public String filingDate;
	public String docketNumber;
	public String shortCaption;
	public String statusName;
	@JsonProperty("id")
	public IntegerIdentifier ID;
	public String href;
}
