/*
 * A briefing paper book due or filed for a case participant, ordered through the inherited
 * participant comparison and then by its own dates and type.
 */
package us.garnotor.docket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import us.garnotor.docket.model.CaseParticipant.BaseParticipant;
import us.garnotor.docket.model.CaseParticipant.CaseParticipantRole;
import us.garnotor.docket.model.Participant.ParticipantName;

public class PaperBook extends BaseParticipant {
	
	public Date currentDueDate;
	public Date filedDate;
	public String typeName;
	@JsonProperty("id")
	public IntegerIdentifier ID;
	
	public ParticipantName caseParticipantName;
	public CaseParticipantRole caseParticipantRole;


	/**
	 * Supplies the base class with the participant name held directly on this record.
	 */
	@Override
	protected ParticipantName getCaseParticipantName() {
		return this.caseParticipantName;
	}

	/**
	 * Supplies the base class with the participant role held directly on this record.
	 */
	@Override
	protected CaseParticipantRole getCaseParticipantRole() {
		return this.caseParticipantRole;
	}
	
	/**
	 * Ties from the base comparison fall to due date, undated books last, then to typeName; e.g. a
	 * dated book against an undated one gives -1, so the dated one sorts first. toCompare is cast
	 * to PaperBook, so only paper books may be compared here.
	 */
	@Override
	public int compareTo(BaseParticipant toCompare){
		int result = super.compareTo(toCompare);
		if (result != 0) return result;
		
		//order by due date now assuming all are paperbooks, missing dates last
		if (this.currentDueDate == null && ((PaperBook)toCompare).currentDueDate == null){
			result = 0;
		}else if (this.currentDueDate == null && ((PaperBook)toCompare).currentDueDate != null){
			result = 1;
		}else if (this.currentDueDate != null && ((PaperBook)toCompare).currentDueDate == null){
			result = -1;
		}else{
			result = this.currentDueDate.compareTo(((PaperBook)toCompare).currentDueDate);
		}
		if (result != 0) return result;

		//then order by type name
		return this.typeName.compareTo(((PaperBook)toCompare).typeName);
	}
}
