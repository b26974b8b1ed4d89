/*
 * Holds the name forms of one participant: first, middle and last names, plus display, document
 * and salutation forms, a title and a court seniority rank.
 */
package us.garnotor.docket.model.Participant;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import us.garnotor.docket.model.IntegerIdentifier;

public class ParticipantName implements Serializable
{
    public String courtSeniorityRank;

    public String displayName;

    public String documentName;

    public String firstName;

    public String lastName;

    public String middleName;

    public String salutationName;

    public String title;

    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
}
