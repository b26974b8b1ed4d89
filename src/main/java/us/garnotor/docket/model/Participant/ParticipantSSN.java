/*
 * Pairs a participant's ssn string with a StringIdentifier serialized as JSON "id".
 */
package us.garnotor.docket.model.Participant;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import us.garnotor.docket.model.StringIdentifier;

public class ParticipantSSN implements Serializable
{
    public String ssn;

    @JsonProperty(value = "id")
    public StringIdentifier ID;
}
