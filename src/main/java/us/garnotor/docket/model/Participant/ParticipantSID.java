/*
 * Pairs a participant's sid string with a StringIdentifier serialized as JSON "id".
 */
package us.garnotor.docket.model.Participant;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import us.garnotor.docket.model.StringIdentifier;

public class ParticipantSID implements Serializable
{
    public String sid;

    @JsonProperty(value = "id")
    public StringIdentifier ID;
}
