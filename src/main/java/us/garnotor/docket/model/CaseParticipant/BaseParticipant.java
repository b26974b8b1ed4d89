/*
 * Abstract base that gives CaseParticipant and CaseParticipantAttorney one natural ordering, so a
 * list mixing both can be sorted through Comparable using the role and name each subclass
 * supplies.
 */
package us.garnotor.docket.model.CaseParticipant;

import java.io.Serializable;

import us.garnotor.docket.model.Participant.ParticipantName;

public abstract class BaseParticipant implements Serializable, Comparable<BaseParticipant> {

    /**
     * Orders by role sortOrder ascending, then by displayName; e.g. sortOrder 1 precedes 2, and
     * with equal orders "Adams" precedes "Baker". A null role, name or displayName throws
     * NullPointerException.
     */
    @Override
    public int compareTo(BaseParticipant otherParticipant) {

        //
        //  sort by participant role sort order
        //
        if(this.getCaseParticipantRole().sortOrder < otherParticipant.getCaseParticipantRole().sortOrder) {
            return -1;
        }
        else if(this.getCaseParticipantRole().sortOrder > otherParticipant.getCaseParticipantRole().sortOrder) {
            return 1;
        }
        else {

            //
            //  same sort order index!
            //
            //  (Let's sort by name!!)
            //
            return this.getCaseParticipantName().displayName.compareTo(otherParticipant.getCaseParticipantName().displayName);
        }
    }

    protected abstract ParticipantName getCaseParticipantName();
    protected abstract CaseParticipantRole getCaseParticipantRole();
}
