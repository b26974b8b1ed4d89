/*
 * Describes a court by type, name, display name and sort order, under a string identifier and a
 * fixed serialVersionUID.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Court implements Serializable {
	private static final long serialVersionUID = 8289752200614597249L;
	@JsonProperty("id")
	public StringIdentifier ID;
    public String courtType;
    public String displayName;
    public String name;
    public String sortOrder;
}
