/*
 * A named case type, flagged when it is the primary type of the case.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CaseType implements Serializable {

	public boolean isPrimary;
	public String name;
	@JsonProperty("id")
	public StringIdentifier ID;
}
