/*
 * One judge's vote on a dispositional filing, with the judge's name and seniority rank; its ID is
 * a StringIdentifier, not an IntegerIdentifier, though still exchanged as JSON "id".
 */
package us.garnotor.docket.model.DispositionalFiling;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import us.garnotor.docket.model.Participant.ParticipantName;
import us.garnotor.docket.model.StringIdentifier;

public class DispositionalFilingVote implements Serializable
{
    public String courtSeniorityRank;

    public String vote;

    public ParticipantName votingJudgeName;

    @JsonProperty(value = "id")
    public StringIdentifier ID;
}
