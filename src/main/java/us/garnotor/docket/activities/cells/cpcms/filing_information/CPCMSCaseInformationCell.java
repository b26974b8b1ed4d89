/*
 * Shows the case-information block of one court case: assigned judge, originating docket numbers,
 * filing and initiation dates, arresting agency and officer, complaint number, and local numbers.
 * cellView inflates the layout, builds a CaseInformationCellObject from the case and copies its
 * strings into the labels. The row index is stored but never branched on, and populate does
 * nothing. Missing nested objects or strings become empty strings. The two local-number labels are
 * the exception and stay null when the case has no local numbers.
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
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.LocalNumber;

public class CPCMSCaseInformationCell extends BaseCell implements ICellProtocol 
{
    /**
     * Label views of the inflated layout, kept as that view's tag.
     */
    private static class ViewHolder
    {
        TextView txtJudgeAssigned;
        TextView txtOriginatingDocketNos;
        TextView txtDateFiled;
        TextView txtArrestingAgency;
        TextView txtArrestingOfficer;
        TextView txtComplaintNumber;
        TextView txtInitiationDate;
        TextView txtNumberType;
        TextView txtNumber;
    }

    /**
     * r is stored but does not change what cellView shows.
     */
    public CPCMSCaseInformationCell(int r, CourtCase courtCase) 
    {
        super();

        row = r;
        this.courtCase = courtCase;
    }

    /**
     * Nothing is prepared here; every value is derived inside cellView.
     */
    public void populate() 
    {

    }

    public View cellView(View aView, LayoutInflater vi, ViewGroup aParent) 
    {
        // Each call inflates a new layout and ignores the passed-in aView.
        aView = vi.inflate(R.layout.cell_cpcms_case_information, aParent, false);
        ViewHolder vh = new ViewHolder();
        
        vh.txtJudgeAssigned               		= (TextView)aView.findViewById(R.id.lblCPCMS_CaseInfo_JudgeAssigned);
        vh.txtOriginatingDocketNos         		= (TextView)aView.findViewById(R.id.lblCPCMS_CaseInfo_DocketNumbers);      
        vh.txtDateFiled   	      		= (TextView)aView.findViewById(R.id.lblCPCMS_CaseInfo_DateFiled);
        vh.txtArrestingAgency                	= (TextView)aView.findViewById(R.id.lblCPCMS_CaseInfo_ArrestingAgency);
        vh.txtArrestingOfficer                   = (TextView)aView.findViewById(R.id.lblCPCMS_CaseInfo_ArrestingOfficer);
        vh.txtComplaintNumber                         		= (TextView)aView.findViewById(R.id.lblCPCMS_CaseInfo_ComplaintNumber);
        vh.txtInitiationDate                        	= (TextView)aView.findViewById(R.id.lblCPCMS_CaseInfo_InitiationDate);
        vh.txtNumberType                       	= (TextView)aView.findViewById(R.id.lblCPCMS_CaseInfo_LocalNumberType);
        vh.txtNumber                       	= (TextView)aView.findViewById(R.id.lblCPCMS_CaseInfo_LocalNumber);
  
        
		CaseInformationCellObject cellObject = new CaseInformationCellObject(courtCase);
		vh.txtJudgeAssigned.setText(cellObject.lblJudgeAssignedValue);
		vh.txtOriginatingDocketNos.setText(cellObject.lblOriginatingDocketNosValue);		
		vh.txtDateFiled.setText(cellObject.lblDateFiledValue);		
		vh.txtArrestingAgency.setText(cellObject.lblArrestingAgencyValue);		
		vh.txtArrestingOfficer.setText(cellObject.lblArrestingOfficerValue);		
		vh.txtComplaintNumber.setText(cellObject.lblComplaintNumberValue);		
		vh.txtInitiationDate.setText(cellObject.lblInitiationDateValue);			
		vh.txtNumberType.setText(cellObject.lblNumberTypeValue);		
		vh.txtNumber.setText(cellObject.lblNumberValue);	

		
		
        aView.setTag(vh);
        return(aView);
    }
    
    /**
     * Converts a CourtCase into the nine label strings; unlike the row cells, constructing it
     * changes nothing outside the object.
     */
    private class CaseInformationCellObject
    {
        public String lblJudgeAssignedValue;
        public String lblOriginatingDocketNosValue;
        public String lblDateFiledValue;
        public String lblArrestingAgencyValue;
        public String lblArrestingOfficerValue;
        public String lblComplaintNumberValue;
        public String lblInitiationDateValue;
        public String lblNumberTypeValue;
        public String lblNumberValue;

        public CaseInformationCellObject(CourtCase cc)
        {
        	// Each level that may be null is checked before use; the officer needs both the
        	// authority and its name present, otherwise "".
        	lblJudgeAssignedValue = cc.nameOfAssignedJudge != null ? cc.nameOfAssignedJudge.displayName : "";
        	
        	// Both dates are formatted by Utilities.dateString.
        	lblDateFiledValue = Utilities.dateString(cc.filingDate);
        	lblInitiationDateValue = Utilities.dateString(cc.initiationDate);
        	lblArrestingAgencyValue = cc.rootOriginatingOrganizationName != null ? cc.rootOriginatingOrganizationName.displayName : "";
        	lblArrestingOfficerValue = (cc.rootOriginatingAuthority != null && cc.rootOriginatingAuthority.name != null) ? cc.rootOriginatingAuthority.name.displayName : "";
        	lblComplaintNumberValue = cc.rootOriginatingDocumentNumber != null ? cc.rootOriginatingDocumentNumber : "";
        	lblOriginatingDocketNosValue = cc.originatingDocketNumbers != null ? cc.originatingDocketNumbers : "";
        	
        	// Types and numbers are built in step, so line k of each column refers to the same
        	// local number. Both strings begin and end with a newline. Two entries with types T1,
        	// T2 and numbers N1, N2 give "\nT1\nT2\n" and "\nN1\nN2\n".
        	if(cc.localNumbers.size() > 0){
        		StringBuilder types = new StringBuilder("\n");
    			StringBuilder numbers = new StringBuilder("\n");
    			for(LocalNumber l : cc.localNumbers)			
    			{   				 
    				// String concatenation turns a null type or number into the text "null".
    				types.append(l.type + "\n");
    				numbers.append(l.localNumber + "\n");			
    			}
    			

    			lblNumberTypeValue = types.toString();
    			lblNumberValue = numbers.toString();
        	}
        	
        }
    }
}
