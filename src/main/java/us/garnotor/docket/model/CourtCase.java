/*
 * Jackson-bound docket record of one case, holding the case data as typed fields and lists, each
 * list created empty so loops over it run even when the JSON omits the key. Methods derive views
 * from these fields without changing them: getSummary copies the header into a CourtCaseSummary,
 * the role lookups scan caseParticipants in order, and the list builders filter, flatten or sort
 * child lists. Case associations split on isConsolidation: relatedCases and getRelatedSummaries
 * take the non-consolidated ones, getConsolidatedSummaries the rest, each leaving out this case's
 * own docket number.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import us.garnotor.docket.model.Assessment.AssessmentGrandTotals;
import us.garnotor.docket.model.Bail.Bail;
import us.garnotor.docket.model.CUSTOM.RelatedCase;
import us.garnotor.docket.model.CalendarEntry.CaseCalendarEvent;
import us.garnotor.docket.model.CaseParticipant.BaseParticipant;
import us.garnotor.docket.model.CaseParticipant.CaseParticipant;
import us.garnotor.docket.model.CaseParticipant.CaseParticipantAttorney;
import us.garnotor.docket.model.CivilJudgment.CivilJudgment;
import us.garnotor.docket.model.Dispositions.CivilDisposition;
import us.garnotor.docket.model.Dispositions.DispositionEvent;
import us.garnotor.docket.model.Offense.Offense;
import us.garnotor.docket.model.Offense.OffenseProperty;
import us.garnotor.docket.model.Origination.CaseOrigination;
import us.garnotor.docket.model.Origination.OriginalRecordContent;
import us.garnotor.docket.model.Origination.OriginatingAuthority;
import us.garnotor.docket.model.Participant.ParticipantName;
import us.garnotor.docket.model.PaymentPlan.PaymentPlan;
import us.garnotor.docket.model.RegistryEntry.RegistryEntry;
import us.garnotor.docket.model.SentenceLink.SentenceLink;

/**
 * Jackson skips this incoming key instead of binding it to a field.
 */
@JsonIgnoreProperties(value={"lowerCourtApplealFilingDate"})
public class CourtCase implements Serializable {
	
	public ArrayList<BriefingSchedule> briefingSchedule = new ArrayList<BriefingSchedule>();
	public ArrayList<CaseAssociation> caseAssociations = new ArrayList<CaseAssociation>();
	public ArrayList<Bail> caseBails = new ArrayList<Bail>();
	public ArrayList<CaseCalendarEvent> caseCalendarEvents = new ArrayList<CaseCalendarEvent>();
	public CaseCategory caseCategory;
	public ArrayList<CaseOrigination> caseOriginations = new ArrayList<CaseOrigination>();
	public ArrayList<CaseParticipantAttorney> caseParticipantAttorneys = new ArrayList<CaseParticipantAttorney>();
	public ArrayList<CaseParticipant> caseParticipants = new ArrayList<CaseParticipant>();
	public ArrayList<CaseProcessingStatus> caseProcessingStatuses = new ArrayList<CaseProcessingStatus>();
	public ArrayList<CaseSessionAssignment> caseSessionAssignments = new ArrayList<CaseSessionAssignment>();
	public ArrayList<CaseType> caseTypes = new ArrayList<CaseType>();
	public ArrayList<CivilDisposition> civilDispositions = new ArrayList<CivilDisposition>();
	public ArrayList<CivilJudgment> civilJudgments = new ArrayList<CivilJudgment>();
	public ArrayList<Confinement> confinements = new ArrayList<Confinement>();
	public Date actualReceivedDate;
	public Date arrestDate;
	public AssessmentGrandTotals assessmentGrandTotals;
	public ArrayList<String> caseFlags = new ArrayList<String>();
	public ArrayList<CourtCaseSummary> caseHistory = new ArrayList<CourtCaseSummary>();
	public Double claimAmount;
	public Date complaintDate;
	public County county;
	public CourtOffice courtOffice;
	public ArrayList<CourtCaseSummary> crossCourtCaseHistory = new ArrayList<CourtCaseSummary>();
	public CaseProcessingStatus currentProcessingStatus;
	public String currentProgramStatus;
	public Date dispositionDate;
	public ArrayList<DispositionEvent> dispositionEvents = new ArrayList<DispositionEvent>();
	public String docketNumber;
	public Date docketedDate;
	public RegistryEntry finalDispositionRegistryEntry;
	public Date filingDate;
	public String href;
	public String initiatingDocumentName;
	public Date initiationDate;
	public boolean isNebbiaInEffect;
	public boolean isSealedRecord;
	public Date lastPaymentDateTime;
	public ArrayList<LocalNumber> localNumbers = new ArrayList<LocalNumber>();
	public ArrayList<String> longCaptionLines = new ArrayList<String>();
	public String primaryLtn;
	public String primaryOtn;
	public String primaryPoliceIncidentNo;
	public Municipality municipality;
	public ParticipantName nameOfAssignedJudge;
	public CaseEvent latestCaseEvent;
	public ArrayList<Offense> offenses = new ArrayList<Offense>();
	public ArrayList<OriginalRecordContent> originalRecordContents = new ArrayList<OriginalRecordContent>();
	public String originatingDocketNumbers;
	public String orderType;
	public Date orderApplicationDate;
	public ArrayList<PaymentPlan> paymentPlans = new ArrayList<PaymentPlan>();
	public RegistryEntry reArgumentDispositionRegistryEntry;
	public RegistryEntry reArgumentPetitionRegistryEntry;
	public ArrayList<RegistryEntry> registryEntries = new ArrayList<RegistryEntry>();
	public RegistryEntry remittalRegistryEntry;
	public String rootOriginatingDocumentNumber;
	public OriginatingAuthority rootOriginatingAuthority;
	public ParticipantName rootOriginatingOrganizationName;
	public Date lowerCourtAppealFilingDate;
	public LowerTribunalCategory lowerTribunalCategory;
	public ArrayList<SentenceLink> sentenceLinks = new ArrayList<SentenceLink>();
	public String shortCaption;
	public String statusName;
	public SupremeCourtInformation supremeCourtInformation;
	public Double totalLastPayment;
	@JsonProperty("id")
	public IntegerIdentifier ID;
	
	
	
	// Copies the header fields into a new CourtCaseSummary, sharing the courtOffice and ID objects
	// by reference rather than copying them; only filingDate changes form, turned into text.
	// filingDate must be set, since it goes straight to SimpleDateFormat.format.
	public CourtCaseSummary getSummary(){
		
		CourtCaseSummary summary = new CourtCaseSummary();
		summary.courtOffice = this.courtOffice;
		summary.docketNumber = this.docketNumber;
		// The pattern carries no zone marker and the formatter uses the JVM default time zone, so
		// the hour in the text depends on where this runs.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		summary.filingDate = sdf.format(this.filingDate);
		summary.href = this.href;
		summary.ID = this.ID;
		summary.shortCaption = this.shortCaption;
		summary.statusName = this.statusName;
		
		return summary;
	}
    
    // Scans caseParticipants in list order and returns the first match on the exact,
    // case-sensitive role name, or null when none matches; later defendants are never returned.
    public CaseParticipant caseDefendant(){
    //returns the participant entry with the 'Defendant' role
    	CaseParticipant participant = null;
    	for (CaseParticipant part : this.caseParticipants){
    		if (part.role.name.equals("Defendant")){
    			participant = part;
    			break;
    		}
    	}
    	return participant;
    }
    
    // Collects alias display names in alias order, skipping null entries, null names and any alias
    // equal to the defendant's own display name; repeats are kept. E.g. display name "N" with
    // aliases null, "N", "M", "M" yields ["M", "M"]. Relies on caseDefendant finding a
    // participant.
    public ArrayList<String> defendantAliases(){
    //returns the aliases of the defendant
    	ArrayList<String> aliases = new ArrayList<String>();
    	
    	//first get the display name fo the defendant
    	String defendantName = this.caseDefendant().participantName.displayName;
    	
    	// caseDefendant is scanned again here and returns the same first match as above.
    	for (ParticipantName name : this.caseDefendant().aliases){
    		if (name == null) continue;
    		if (name.displayName == null) continue;
    		
    		if (name.displayName.equals(defendantName) == false) aliases.add(name.displayName);
    	}
    	
    	return aliases;
    }
    
    // Same first-match scan as caseDefendant, for the exact role name "Petitioner"; null when
    // absent.
    public CaseParticipant casePetitioner(){
    //returns the participant entry with the 'Petitioner' role
    	CaseParticipant participant = null;
    	for (CaseParticipant part : this.caseParticipants){
    		if (part.role.name.equals("Petitioner")){
    			participant = part;
    			break;
    		}
    	}
    	return participant;
    }
    
    // Returns the name of the first participant whose role is exactly "Arresting Officer", not the
    // participant itself; null if no such role exists.
    public ParticipantName caseAffiantName(){
    	ParticipantName name = null;
    	for (CaseParticipant part : this.caseParticipants){
    		if (part.role.name.equals("Arresting Officer")){
    			name = part.participantName;
    			break;
    		}
    	}
    	return name;
    }
    
    // One entry per offense that has property information, in offense order; others are skipped,
    // so the result may be shorter than offenses or empty.
    public ArrayList<OffenseProperty> offenseProperties(){
    	//return a list of offense property information items, if present
    	ArrayList<OffenseProperty> properties = new ArrayList<OffenseProperty>();
    	for (Offense offense : this.offenses){
    		if (offense.propertyInformation != null) properties.add(offense.propertyInformation);
    	}
    	return properties;
    }
    
    // Flattens the paper books of every briefing schedule into one new list, then sorts it with
    // PaperBook.compareTo: base participant order first, then due date with undated books last,
    // then type name.
    public ArrayList<PaperBook> paperBooks(){
    	ArrayList<PaperBook> papers = new ArrayList<PaperBook>();
    	
    	for (BriefingSchedule sched : this.briefingSchedule){
    		for (PaperBook paper : sched.paperBooks){
    			papers.add(paper);
    		}
    	}

    	Collections.sort(papers);

    	return papers;
    }
    
    // Keeps list order; an active plan with a zero or negative balance is still left out.
    public ArrayList<PaymentPlan> paymentPlansCPCMSUsable(){
    	//returns a list of payment plans where isActive == yes, balance > 0
    	ArrayList<PaymentPlan> plans = new ArrayList<PaymentPlan>();
    	
    	for (PaymentPlan plan : this.paymentPlans){
    		if (plan.isActive == true && plan.currentBalance > 0) plans.add(plan);
    	}
    	
    	return plans;
    }
    
    // Gathers every attorney entry, then each participant marked pro se, into one list of the
    // shared base type and sorts it by BaseParticipant's natural order, so the final order comes
    // from that comparison rather than from which list an entry came from.
    public ArrayList<BaseParticipant> attorneys(){
    //returns a sorted list of attorneys or pro se participants
    	ArrayList<BaseParticipant> attys = new ArrayList<BaseParticipant>();
    	
    	for (CaseParticipantAttorney person : this.caseParticipantAttorneys){
    		attys.add(person);
    	}
    	
    	for (CaseParticipant pro_se_participant : this.caseParticipants){
    		if (pro_se_participant.isProSe) attys.add(pro_se_participant);
    	}
    	
    	Collections.sort(attys);
    	return attys;
    }
    
    /**
	 * Builds the related cases from the non-consolidation case associations.
	 * @return An array of related cases, without the current docket and without duplicate docket numbers.
	 */
    public ArrayList<RelatedCase> relatedCases(){
    //the RelatedCase class is used as a placeholder as CPCMS only provides partial
    //case information of another related case.
    	
    	
    	//first take the case associations and split on consolidations vs non
    	ArrayList<CaseAssociation> without_consolidations = new ArrayList<CaseAssociation>();
    	// Only non-consolidated associations feed related cases; consolidated ones are served by
    	// getConsolidatedSummaries.
    	for (CaseAssociation association : this.caseAssociations){
    		if (association.isConsolidation == false) without_consolidations.add(association);
    	}
    		
    	// Each associated summary of each kept association becomes one RelatedCase carrying that
    	// association's reason, so the same docket may appear several times before filtering.
    	ArrayList<RelatedCase> related_cases = new ArrayList<RelatedCase>();
    	for (CaseAssociation association : without_consolidations){
    		
    		for (CourtCaseSummary summary: association.associatedCases){
    			
    			//process the summaries into a RelatedCase object for downstream handling
    			RelatedCase related_case = new RelatedCase();
    			related_case.associationReason = association.reason;
    			related_case.docketNo = summary.docketNumber;
    			related_case.relatedCaseCaption = summary.shortCaption;
    			// Reads summary.courtOffice.name, so each associated summary is expected to carry
    			// a court office.
    			related_case.relatedCourt = summary.courtOffice.name;
    			
    			//check that this is not the same docket_no as the current case
    			if (related_case.docketNo.equals(this.docketNumber)) continue;
    			
    			related_cases.add(related_case);
    		}
    	}
    	
    	// Duplicates by docket number are dropped last, so the first association listing a docket
    	// supplies its reason. E.g. dockets X (reason R1), Y, X (reason R2) come back as X with
    	// R1, then Y.
    	return this.filteredRelatedCases(related_cases);
    }

	// Keeps the first RelatedCase seen for each docket number and preserves input order; each
	// candidate is checked against everything kept so far, so the work grows with the square of
	// the list size.
	private ArrayList<RelatedCase> filteredRelatedCases(ArrayList<RelatedCase> casesOn) {
		ArrayList<RelatedCase> related_cases = new ArrayList<RelatedCase>();
		//check the incoming case list to see if it's already in the list.  
		//if not, add it.
		for (RelatedCase case_on : casesOn){
			// Only the count of matches matters; any match means this docket is already kept.
			ArrayList<RelatedCase> isAlready = new ArrayList<RelatedCase>();
			for (RelatedCase existing : related_cases){
				if (existing.docketNo.equals(case_on.docketNo)) isAlready.add(existing);
			}
			if (isAlready.size() == 0) related_cases.add(case_on);
		}
		return related_cases;
	}
	
	
    /**
    * @return the summaries of consolidated cases, not including the summary for this case's docket
    */
	public ArrayList<CourtCaseSummary> getConsolidatedSummaries(){
		// Takes only associations marked as consolidations.
		ArrayList<CaseAssociation> consolidated = new ArrayList<CaseAssociation>();
    	for (CaseAssociation association : this.caseAssociations){
    		if (association.isConsolidation) consolidated.add(association);
    	}
    	ArrayList<CourtCaseSummary> listOfCases = new ArrayList<CourtCaseSummary>();
    	for (CaseAssociation association : consolidated) {
    		// Summaries are returned as shared objects, not copies, and a docket listed in two
    		// consolidations appears twice; only this case's own docket is removed.
    		for (CourtCaseSummary summary : association.associatedCases) {
    			// filter out the one for this page
    		 if (!summary.docketNumber.equals(this.docketNumber)) listOfCases.add(summary);
    		}
    	}
    	return listOfCases;
	}
	
	/**
	 * @return a list of the summaries of non-consolidated associated cases, not including the summary for this case's docket
	 */
    public ArrayList<CourtCaseSummary> getRelatedSummaries(){
    	
    	// Same split as relatedCases but returns the CourtCaseSummary objects themselves, without
    	// the RelatedCase conversion or the docket-number filtering, so a docket in two
    	// associations appears twice.
    	ArrayList<CaseAssociation> without_consolidations = new ArrayList<CaseAssociation>();
    	if (this.caseAssociations.size() > 0){
    	//first take the case associations and split on consolidations vs non
    		for (CaseAssociation association : this.caseAssociations){
    			if (association.isConsolidation == false) without_consolidations.add(association);
    		}
    	}
    	
    	ArrayList<CourtCaseSummary> related_cases = new ArrayList<CourtCaseSummary>();

	   	for (CaseAssociation association : without_consolidations){
	   		
	   		if (association.associatedCases.size() > 0){
	   			for (CourtCaseSummary summary: association.associatedCases){
	   				//check that this is not the same docket_no as the current case
	   				if (summary.docketNumber.equals(this.docketNumber)) continue;
	   			
	   				related_cases.add(summary);
	   			}
	   		}
	    }
    	
    	return related_cases;
    }
    
}
