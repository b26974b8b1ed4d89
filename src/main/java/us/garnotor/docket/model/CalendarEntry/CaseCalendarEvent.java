/*
 * Serializable event entry with a start time, status fields, three ParticipantName references and
 * free-text comment lines; all values are assigned from outside.
 */
package us.garnotor.docket.model.CalendarEntry;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.Participant.ParticipantName;
import us.garnotor.docket.model.StringIdentifier;

public class CaseCalendarEvent implements Serializable {

    @JsonProperty(value = "id")
	public StringIdentifier 	ID;
    public Date                 startDateTime;
    public String               scheduleStatus;
    public String               scheduledStatusReason;
    public String               caseCalendarEventType;
    public String               calendarEntryType;
    public ParticipantName      locationName;
    /**
     * Primitive boolean, so an unset value reads false rather than null.
     */
    public boolean              isContinuance;
    public ParticipantName      presidingAuthorityName;
    public ParticipantName      requestedBy;
    /**
     * Starts as an empty list, so comment lines can be appended without a null check.
     */
    public ArrayList<String>    commentLines = new ArrayList<String>();	
}
