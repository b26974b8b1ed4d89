/*
 * Details one component of a sentence: its periods, start and end times, confinement location,
 * program type and conditions. Periods are held as strings, not numbers, so this class stores them
 * as given and never parses them.
 */
package us.garnotor.docket.model.Offense;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.Participant.ParticipantName;
import us.garnotor.docket.model.StringIdentifier;

public class OffenseSentenceType implements Serializable
{
    public ArrayList<OffenseSentenceCondition> conditions = new ArrayList<>();

    public ParticipantName confinementLocationName;

    public Date endDateTime;

    /**
     * Nullable Integer, so a missing credit stays null rather than reading as zero; this class
     * does not fix its unit.
     */
    public Integer creditForTimeServed;

    public String maxPeriod;

    public String minPeriod;

    public String period;

    public String programType;

    public Date startDateTime;

    public String sentenceType;

    public String specialConditions;

    @JsonProperty(value = "id")
    public StringIdentifier ID;
}
