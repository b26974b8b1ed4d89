/*
 * A phone number and its type, keyed by an integer-style identifier.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Phone implements Serializable {

	public String number;
	public String type;
	@JsonProperty("id")
	public IntegerIdentifier ID;
}
