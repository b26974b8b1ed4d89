/*
 * A diversionary program on a case: its type, period, admission and start date-times, comment
 * lines and identifier.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class DiversionaryProgram implements Serializable {

	public ArrayList<String> commentLines = new ArrayList<String>();
	public Date admissionDateTime;
	public Date startDateTime;
	public String period;
	@JsonProperty("id")
	public IntegerIdentifier ID;
	public String type;
}
