/*
 * Session assignment of a case: journal number, listed or submitted date-time, type and panel
 * member names, bound from JSON.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.Participant.ParticipantName;

/**
 * Jackson skips the incoming isScheduledTimeValid key, so the record needs no field for it.
 */
@JsonIgnoreProperties(value={"isScheduledTimeValid"})
public class CaseSessionAssignment implements Serializable {
	
	@JsonProperty("id")
	public IntegerIdentifier ID;
	public String journalNumber;
	public Date listedSubmittedDateTime;
	public ArrayList<ParticipantName> panelMembers = new ArrayList<ParticipantName>();
	public String type;
}
