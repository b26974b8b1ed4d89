/*
 * A named county within a judicial district; the fixed serialVersionUID keeps Java-serialized
 * forms compatible across builds.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class County implements Serializable {
	private static final long serialVersionUID = -4425227360027600491L;
	@JsonProperty("id")
	public StringIdentifier ID;
    public JudicialDistrict judicialDistrict;
    public String name;
}
