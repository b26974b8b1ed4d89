/*
 * Describes how a civil case was disposed of between one plaintiff and one defendant, tied to the
 * case through a CourtCaseSummary. Three primitive flags record whether a judgment may follow and
 * whether possession is granted, either outright or only if the judgment is not satisfied.
 */
package us.garnotor.docket.model.Dispositions;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

import us.garnotor.docket.model.CourtCaseSummary;
import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.Participant.ParticipantName;

public class CivilDisposition implements Serializable
{
    /**
     * Identifier for the CivilDisposition
     * */
    @JsonProperty(value = "id")
    public IntegerIdentifier ID;

    /**
     * Primitive booleans default to false when the JSON omits them, so an absent flag cannot be
     * told apart from false.
     */
    public boolean canHaveJudgment;

    /**
     * Summary of the court case
     * */
    public CourtCaseSummary courtCase;

    public ParticipantName defendantName;

    public String disposition;

    public Date dispositionDateTime;

    public boolean grantPossessionIfJudgmentNotSatisfied;

    public boolean grantsPossession;

    public ParticipantName plaintiffName;
}
