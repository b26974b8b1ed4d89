/*
 * A named judicial district with a string identifier; counties point to it.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class JudicialDistrict implements Serializable {
	private static final long serialVersionUID = -7154410602721160253L;
	public String name;
    @JsonProperty("id")
    public StringIdentifier ID;
}
