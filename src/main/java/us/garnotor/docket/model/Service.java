/*
 * Service of a document: sending method and date-time, status and its date-time, and the names of
 * who served and who was served.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

import us.garnotor.docket.model.Participant.ParticipantName;

public class Service implements Serializable {

	public String sentMethodName;
	public String status;
	public Date statusDateTime;
	@JsonProperty("id")
	public IntegerIdentifier ID;
	public Date sentDateTime;
	public ParticipantName servedByName;
	public ParticipantName servedToName;
}
