/*
 * Pairs a case-system name with a string id read from the JSON key "id".
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class StringIdentifier implements Serializable {
	private static final long serialVersionUID = 4945973831671815946L;
	public String caseSystem;
    @JsonProperty("id")
    public String ID;
}
