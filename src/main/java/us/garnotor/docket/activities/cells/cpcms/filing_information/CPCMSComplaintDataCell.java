/*
 * Shows the complaint-data block of a court case: court name, docket type, case type and long
 * caption. cellView inflates the layout and fills it from a ComplaintDataCellObject built from the
 * case. populate does nothing, and the row index has no effect on the output.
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

public class CPCMSComplaintDataCell extends BaseCell implements ICellProtocol 
{
    private static class ViewHolder
    {
        TextView txtCourt;
        TextView txtDocketType;
        TextView txtCaseType;
        TextView txtLongCaption;
    }

    /**
     * Rejects a null case at construction, so later calls can dereference courtCase.
     */
    public CPCMSComplaintDataCell(int r, CourtCase courtCase) 
    {
        super();
        if(courtCase == null)
        {
        	throw new IllegalArgumentException ("c cannot be null.");
        }
        
        row = r;
        this.courtCase = courtCase;
    }

    public void populate() 
    {
        
    }

    public View cellView(View aView, LayoutInflater vi, ViewGroup aParent) 
    {
        // A fresh layout is inflated on each call, and aView is overwritten.
        aView = vi.inflate(R.layout.cell_cpcms_complaint_data, aParent, false);
        ViewHolder     vh = new ViewHolder();
        
        vh.txtCourt              		= (TextView)aView.findViewById(R.id.lblCPCMS_ComplaintData_Court);
        vh.txtDocketType         		= (TextView)aView.findViewById(R.id.lblCPCMS_ComplaintData_DocketType);      
        vh.txtCaseType   	      		= (TextView)aView.findViewById(R.id.lblCPCMS_ComplaintData_CaseType);
        vh.txtLongCaption                	= (TextView)aView.findViewById(R.id.lblCPCMS_ComplaintData_LongCaption);
   
		ComplaintDataCellObject cellObject = new ComplaintDataCellObject(courtCase);
		vh.txtCourt.setText(cellObject.lblCourtValue);
		vh.txtDocketType.setText(cellObject.lblDocketTypeValue);		
		vh.txtCaseType.setText(cellObject.lblCaseTypeValue);		
		vh.txtLongCaption.setText(cellObject.lblLongCaptionValue);		

        aView.setTag(vh);
        return(aView);
    }
    
    private class ComplaintDataCellObject
    {
        public String lblCourtValue;
        public String lblDocketTypeValue;
        public String lblCaseTypeValue;
        public String lblLongCaptionValue;

        public ComplaintDataCellObject(CourtCase cc)
        {
        	// Repeats the constructor's null check, so the object also rejects a null case when
        	// built on its own.
        	if(cc == null)
        	{
        		throw new IllegalArgumentException ("courtCase cannot be null.");
        	}

        	// courtOffice, its court, caseCategory and its docketType are each dereferenced
        	// without a check, so all must be present.
        	lblCourtValue = cc.courtOffice.court.displayName;
        	// Appends " Docket" to the type name, so a docket type named X shows as "X Docket".
        	lblDocketTypeValue = cc.caseCategory.docketType.name + " Docket";
        	lblCaseTypeValue = cc.caseCategory.name;
        	// Caption lines are joined into one string by Utilities.stringFromArrayList.
        	lblLongCaptionValue = Utilities.stringFromArrayList(cc.longCaptionLines);
        }
    }
}
