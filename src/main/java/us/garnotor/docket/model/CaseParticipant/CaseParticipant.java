/*
 * Model of one participant on a case, extending BaseParticipant so it sorts by role order and then
 * by name. Besides public identity, representation and testimony fields, it keeps phone numbers in
 * a private list that outside code reaches only through getAllPhoneNumbers, which merges them with
 * phones taken from the addresses. role and participantName must be set before sorting.
 */
package us.garnotor.docket.model.CaseParticipant;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Date;

import us.garnotor.docket.model.IntegerIdentifier;
import us.garnotor.docket.model.Participant.ParticipantName;
import us.garnotor.docket.model.Phone;

public class CaseParticipant extends BaseParticipant {

    @JsonProperty(value = "id")
	public IntegerIdentifier 	ID;
    public boolean              isPrimary;
    
    public ParticipantName      participantName;
    public CaseParticipantRole  role;

    public boolean              isConfidential;

    public ArrayList<ParticipantName> aliases = new ArrayList<ParticipantName>();

    public ArrayList<String>        aliasSsns = new ArrayList<String>();
    public ArrayList<String>        aliasSids = new ArrayList<String>();
    public String                   primarySsn;//AKA,SocialSecurityNumber
    public String                   primarySid;//AKA,ControlNumber

    public Date                     primaryDateOfBirth;

    public String                   primaryDriversLicenseNumber;
    public String                   primaryDriversLicenseStateCode;

    public String                   race;
    public String                   gender;

    public String                   ifpStatusType;
    public String                   fingerprintStatus;
    public String                   hairColor;
    public String                   eyeColor;

    public boolean                  wasPublicDefenderRequested;
    public boolean                  wasPublicDefenderApplicationProvided;
    public boolean                  wasAdvisedOfRightToApplyForCounsel;
    public boolean                  isJuvenile;

    public boolean                  isProSe;
    public String                   representationStatus;

    public boolean                  hasTestified;
    public boolean                  wasSwornIn;

    public ArrayList<CaseMemberAddress> caseMemberAddresses = new ArrayList<>();
    /**
     * Private, so outside code sees these phones only through getAllPhoneNumbers.
     */
    private ArrayList<Phone>        phoneNumbers = new ArrayList<Phone>();

    /**
     * Returns a new list: the stored phones followed by one new Phone per address with a non-null
     * primaryPhoneNumber, in address order. E.g. two stored phones and three addresses, one with a
     * null primary number, yield four entries. Only number is set on the added Phone objects.
     */
    public ArrayList<Phone>         getAllPhoneNumbers() {
        // The shallow copy keeps the appends below out of the private list, though the stored
        // Phone objects are shared.
        ArrayList<Phone> allPhoneNumbers = new ArrayList<Phone>(this.phoneNumbers);

        //
        //  Let's add the CaseMembersAddress phones to the list of phones
        //
        for(CaseMemberAddress address : caseMemberAddresses) {
            // Addresses without a primary phone are skipped; an empty string is not null and is
            // still added.
            if(address.primaryPhoneNumber != null) {
                Phone nuPhone = new Phone();
                nuPhone.number = address.primaryPhoneNumber;
                allPhoneNumbers.add(nuPhone);
            }
        }

        return(allPhoneNumbers);

    }

    /**
     * Supplies the role used by compareTo; a null role makes sorting throw.
     */
    @Override
    protected CaseParticipantRole getCaseParticipantRole() {
        return this.role;
    }

    @Override
    protected ParticipantName getCaseParticipantName() {
        return this.participantName;
    }
}
