/*
 * Pairs a case-system name with an id from the JSON key "id", held as a String.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class IntegerIdentifier implements Serializable {
	private static final long serialVersionUID = -258900589157547071L;
	public String caseSystem;
    @JsonProperty("id")
    public String ID;
}
