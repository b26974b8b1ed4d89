/*
 * Records the outcome for one offense: plea, disposition, grade and statute, plus any diversionary
 * programs and sentences, with both lists starting empty. It holds its own description, grade,
 * statute and sequence fields next to the offense links. It uses a StringIdentifier for its own ID
 * but IntegerIdentifier for those links.
 */
package us.garnotor.docket.model.Offense;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.DiversionaryProgram;
import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.StringIdentifier;

public class OffenseDisposition implements Serializable
{
    public ArrayList<DiversionaryProgram> diversionaryPrograms = new ArrayList<>();

    public String description;

    public String disposition;

    public String grade;

    public boolean isLead;

    public boolean isMisdemeanorCrimeOfDomesticViolence;

    public Date offenseDate;

    /**
     * Identifier for the Offense this disposition is for.
     * */
    public IntegerIdentifier offenseID;

    public String pleaType;

    /**
     * Identifier for the Disposition.
     * */
    @JsonProperty(value = "id")
    public StringIdentifier ID;

    /**
     * An IntegerIdentifier, the same type as offenseID and Offense.ID, so the values can be
     * compared directly.
     */
    public IntegerIdentifier relatedToNewOffenseID;

    public Integer sequenceNumber;

    public ArrayList<OffenseSentence> sentences = new ArrayList<>();

    public String statuteDescription;

    public String statuteName;
}
