/*
 * Jackson-bound record of one address: its lines, a type, an identifier read from the JSON key
 * "id", and an employer name.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

import us.garnotor.docket.model.Participant.ParticipantName;

public class Address implements Serializable {

	public ArrayList<String> addressLines = new ArrayList<String>();
	public String addressType;
	@JsonProperty("id")
	public IntegerIdentifier ID;
	public ParticipantName employerName;
}
