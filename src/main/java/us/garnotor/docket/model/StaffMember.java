/*
 * A staff member's name and title with effective start and end dates; unlike most records here,
 * its id is a LongIdentifier.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

import us.garnotor.docket.model.Participant.ParticipantName;

public class StaffMember implements Serializable {

	public Date effectiveEndDate;
	public Date effectiveStartDate;
	public ParticipantName participantName;
	@JsonProperty("id")
	public LongIdentifier ID;
	public String title;
	
}
