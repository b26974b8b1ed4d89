/*
 * Gathers what is recorded for one disposition event: who disposed of it and who filed it, its
 * dates, category and method, free-text comment lines, dispositional filings and per-offense
 * dispositions. All list fields start empty rather than null, so code can iterate or append
 * straight away.
 */
package us.garnotor.docket.model.Dispositions;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.DispositionalFiling.DispositionalFiling;
import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.Offense.OffenseDisposition;
import us.garnotor.docket.model.Participant.ParticipantName;

public class DispositionEvent implements Serializable
{
    public String caseNextEvent;

    public ArrayList<String> commentLines = new ArrayList<>();

    public ArrayList<DispositionalFiling> dispositionalFilings = new ArrayList<>();

    public ParticipantName disposingAuthority;

    public String disposition;

    public String dispositionCategory;

    public Date dispositionDate;

    public ArrayList<ParticipantName> dispositionFilerNames = new ArrayList<>();

    public Date dispositionFiledDateTime;

    public String dispositionMethod;

    /**
     * isFinal and isPending are set independently; this class does not tie one to the other, and
     * both default to false when absent.
     */
    public boolean isFinal;

    public boolean isPending;

    public String journalNumber;

    public Date judgmentDateTime;

    /**
     * Each entry uses its own offenseID to refer back to an Offense.
     */
    public ArrayList<OffenseDisposition> offenseDispositions = new ArrayList<>();

    public boolean wasDefendantPresent;

    @JsonProperty(value = "id")
    public IntegerIdentifier ID;
}
