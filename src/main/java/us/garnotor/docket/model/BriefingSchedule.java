/*
 * Groups the paper books of one briefing schedule under an identifier; CourtCase.paperBooks
 * flattens and sorts these lists.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class BriefingSchedule implements Serializable {

	public ArrayList<PaperBook> paperBooks = new ArrayList<PaperBook>();
	@JsonProperty("id")
	public IntegerIdentifier ID;
}
