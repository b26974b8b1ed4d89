/*
 * An officer's external number and the type of that number, with an identifier.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class OfficerInformation implements Serializable {

	public String externalOfficerNumber;
	public String externalOfficerNumberType;
	@JsonProperty("id")
	public IntegerIdentifier ID;
}
