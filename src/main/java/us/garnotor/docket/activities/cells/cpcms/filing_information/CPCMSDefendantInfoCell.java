/*
 * Shows the defendant block of a court case: name, first address, date of birth and aliases.
 * cellView takes the defendant from courtCase.caseDefendant() and the aliases from
 * courtCase.defendantAliases(). It formats them in DefendantInfoCellObject and sets the four
 * labels. populate does nothing.
 */
package us.garnotor.docket.activities.cells.cpcms.filing_information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CaseParticipant.CaseParticipant;
import us.garnotor.docket.model.CourtCase;

public class CPCMSDefendantInfoCell extends BaseCell implements ICellProtocol 
{
    private static class ViewHolder 
    {
        TextView txtName;
        TextView txtCSZ;
        TextView txtDOB;
        TextView txtAlias;
    }

    public CPCMSDefendantInfoCell(int r, CourtCase courtCase) 
    {
        super();

        row = r;
        this.courtCase = courtCase;
    }

    public void populate() 
    {
        
    }

    public View cellView(View aView, LayoutInflater vi, ViewGroup aParent) 
    {
        
        // Inflates a new layout per call instead of reusing aView.
        aView = vi.inflate(R.layout.cell_cpcms_defendant_information, aParent, false);
        ViewHolder     vh = new ViewHolder();
        
        vh.txtName              		= (TextView)aView.findViewById(R.id.lblCPCMS_DefendantInfo_Name);
        vh.txtCSZ         		= (TextView)aView.findViewById(R.id.lblCPCMS_DefendantInfo_CSZ);      
        vh.txtDOB   	      		= (TextView)aView.findViewById(R.id.lblCPCMS_DefendantInfo_DOB);
        vh.txtAlias                	= (TextView)aView.findViewById(R.id.lblCPCMS_DefendantInfo_Alias);
   
		// The returned defendant and its participantName are dereferenced without checks, so both
		// must be present.
		DefendantInfoCellObject cellObject = new DefendantInfoCellObject(courtCase.caseDefendant(), courtCase);
		vh.txtName.setText(cellObject.lblNameValue);
		vh.txtCSZ.setText(cellObject.lblCSZValue);		
		vh.txtDOB.setText(cellObject.lblDOBValue);		
		vh.txtAlias.setText(cellObject.lblAliasValue);		

        aView.setTag(vh);
        return(aView);
    }

    private class DefendantInfoCellObject
    {
        public String lblNameValue;
        public String lblCSZValue;
        public String lblDOBValue;
        public String lblAliasValue;

        public DefendantInfoCellObject(CaseParticipant defendant, CourtCase cc)
        {
        	lblNameValue = defendant.participantName.displayName;
        	lblDOBValue = Utilities.dateString(defendant.primaryDateOfBirth);
        	// Only the first address is shown, followed by a newline; a defendant with no
        	// addresses gets "".
        	lblCSZValue = defendant.caseMemberAddresses.size() > 0 ? Utilities.stringFromArrayList(defendant.caseMemberAddresses.get(0).addressLines) + "\n" : ""; 	
        	
        	String aliases = "";
			// Every alias is followed by a newline, so aliases A and B give "A\nB\n"; no aliases
			// give "".
			for (String s : cc.defendantAliases())
			{
				aliases += s + "\n";
			} 
			
			lblAliasValue = aliases;
        	
        }
    }
}
