/*
 * A local number of a case together with its type.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class LocalNumber implements Serializable {

	public String localNumber;
	public String type;
	@JsonProperty("id")
	public StringIdentifier ID;
}
