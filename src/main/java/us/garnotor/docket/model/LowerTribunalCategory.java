/*
 * Named category of the lower tribunal a case came from.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class LowerTribunalCategory implements Serializable {

	@JsonProperty("id")
	public IntegerIdentifier ID;
	public String name;
}
