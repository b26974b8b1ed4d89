/*
 * Holds a case's next event name and its due date-time, keyed by a string identifier.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

public class CaseEvent implements Serializable {

	public String nextEvent;
	@JsonProperty("id")
	public StringIdentifier ID;
	public Date nextEventDueDateTime;
}
