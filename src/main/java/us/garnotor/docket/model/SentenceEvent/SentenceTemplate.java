package us.garnotor.docket.model.SentenceEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.Offense.OffenseSentenceCondition;
import us.garnotor.docket.model.Participant.ParticipantName;

// A sentence template tied to an offense disposition, holding the template's
// conditions as well as the conditions of its sentence events.
//
public class SentenceTemplate implements Serializable{
        
    public Date sentenceDate;  //     ** template **
    public Date startDate;     //     ** template **
    public ParticipantName disposingAuthority;
    /**
     * Defaults to false when not set.
     */
    public boolean isEventFinal;
    public String caseSystem;
    public String creditTimeServed;
    public String sentencePeriod;
    /**
     * Held as a String, not as an IntegerIdentifier like the other model IDs.
     */
    public String offenseDispositionID;

    public  String  sentenceType;       // ** template **

    /**
     * Template conditions use OffenseSentenceCondition; sentence event conditions are kept apart
     * in the next list.
     */
    public ArrayList<OffenseSentenceCondition> conditions = new ArrayList<OffenseSentenceCondition>();       // ** template **
    public ArrayList<SentenceEventCondition> sentenceEventConditions = new ArrayList<SentenceEventCondition>();
}
