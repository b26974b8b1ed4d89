/*
 * Holds one civil judgment as a mutable record whose public fields Jackson binds directly. It
 * keeps the amount components and the plaintiff and defendant names, and its lists start empty
 * rather than null.
 */
package us.garnotor.docket.model.CivilJudgment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.Participant.ParticipantName;

public class CivilJudgment implements Serializable
{
    public ArrayList<CivilJudgmentComponent> components = new ArrayList<>();

    public ArrayList<ParticipantName> defendantNames = new ArrayList<>();

    public Date dispositionDateTime;

    public String disposition;

    public boolean isJointlySeverally;

    public Date judgmentDate;

    /**
     * Boxed Double, so an absent amount stays null instead of reading as zero.
     */
    public Double monthlyRentAmount;

    public ArrayList<ParticipantName> plaintiffNames = new ArrayList<>();

    public Double totalJudgmentAmount;

    /**
     * Written to and read from JSON under the key "id" rather than the field name.
     */
    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
}
