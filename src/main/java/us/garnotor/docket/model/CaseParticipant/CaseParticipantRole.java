/*
 * Serializable role descriptor; its int sortOrder is the primary key in BaseParticipant.compareTo,
 * lower values sorting first, and reads 0 when unset.
 */
package us.garnotor.docket.model.CaseParticipant;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import us.garnotor.docket.model.IntegerIdentifier;

public class CaseParticipantRole implements Serializable {

    @JsonProperty(value = "id")
    public IntegerIdentifier 	ID;
	public String               name;
	public int                  sortOrder;
	public boolean				isParty;
	public String               partyStance;
}
