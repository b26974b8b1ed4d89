/*
 * Model of an attorney on a case, sorted through BaseParticipant like CaseParticipant. It merges
 * stored and address phones the same way and derives a law-firm display name from its first
 * address. Sorting reads caseParticipantRole and caseParticipantName, not participantName.
 */
package us.garnotor.docket.model.CaseParticipant;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.Participant.ParticipantName;
import us.garnotor.docket.model.Phone;

public class CaseParticipantAttorney extends BaseParticipant {

    @JsonProperty(value = "id")
	public IntegerIdentifier 	ID;
    public boolean              isLead;
    public boolean              isActive;
    public String               ifpStatusType;

    public CaseParticipantRole  caseParticipantRole;
    public ParticipantName      caseParticipantName;

    public ParticipantName      participantName;
    public String               paBarNumber;
    public String               representationType;
    public Date                 entryOfAppearanceFiledDateTime;
    public Date                 withdrawalOfAppearanceFiledDateTime;

    public ArrayList<CaseMemberAddress> caseMemberAddresses = new ArrayList<>();

    /**
     * Private, so outside code reaches these phones only through getAllPhoneNumbers.
     */
    private ArrayList<Phone>        phoneNumbers = new ArrayList<Phone>();

    @Override
    protected ParticipantName getCaseParticipantName() {
        return this.caseParticipantName;
    }

    @Override
    protected CaseParticipantRole getCaseParticipantRole() {
        return this.caseParticipantRole;
    }


    /**
     * Builds a new list from the private phones plus one new Phone per address with a non-null
     * primaryPhoneNumber, in address order, as CaseParticipant does.
     */
    public ArrayList<Phone> getAllPhoneNumbers() {
        ArrayList<Phone> allPhoneNumbers = new ArrayList<Phone>(this.phoneNumbers);

        //
        //  Let's add the CaseMembersAddress phones to the list of phones
        //
        for(CaseMemberAddress address : caseMemberAddresses) {
            if(address.primaryPhoneNumber != null) {
                Phone nuPhone = new Phone();
                nuPhone.number = address.primaryPhoneNumber;
                allPhoneNumbers.add(nuPhone);
            }
        }

        return(allPhoneNumbers);
    }

    //convenience method:  to handle multiple CaseMemberAddress records resolving to the same attorney.
    public String   lawFirm() {
        // Returns the first address's employerName.displayName, or an empty string when there are
        // no addresses or that address has no employer; later addresses are ignored. E.g.
        // addresses for firm A then firm B yield A's display name. A null displayName is returned
        // as null.
        String lf = "";
        if(caseMemberAddresses.size() > 0) {//There really should only be 1 of these.
            if(caseMemberAddresses.get(0).employerName != null)
                lf = caseMemberAddresses.get(0).employerName.displayName;
        }
        return lf;
    }
}
