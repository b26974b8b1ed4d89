/*
 * Records a filing made at disposition, with its author's name, type name and the judges' votes.
 * The votes list starts empty, so callers can append without a null check.
 */
package us.garnotor.docket.model.DispositionalFiling;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.Participant.ParticipantName;

public class DispositionalFiling implements Serializable
{
    public ArrayList<DispositionalFilingVote> votes = new ArrayList<>();

    public ParticipantName filingAuthorName;

    public String filingTypeName;

    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
}
