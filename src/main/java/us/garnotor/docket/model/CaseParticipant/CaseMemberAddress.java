/*
 * Serializable contact record held in the caseMemberAddresses lists of both participant classes;
 * CaseParticipantAttorney.lawFirm reads employerName from the first one only.
 */
package us.garnotor.docket.model.CaseParticipant;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

import us.garnotor.docket.model.Participant.ParticipantName;
import us.garnotor.docket.model.StringIdentifier;

public class CaseMemberAddress implements Serializable {

    @JsonProperty(value = "id")
    public StringIdentifier ID;
    public String           addressType;
    public boolean          receivesMail;
    public boolean          receivesEMail;
    public boolean          receivesFax;
    public ArrayList<String> addressLines = new ArrayList<String>();
    /**
     * Only this number is merged into getAllPhoneNumbers results; the secondary and fax numbers
     * are left out.
     */
    public String           primaryPhoneNumber;
    public String           secondaryPhoneNumber;
    public String           primaryFaxNumber;
    public String           primaryEmailAddress;
    public ParticipantName  employerName;               //This should ONLY be populated for representing attorney.  It should be null for participants.
}
