/*
 * Renders one row of the charges table for a court case. Row 0 is a header with fixed column
 * titles on the subheader color. Row n shows offense n-1 of courtCase.offenses. OffensesCellObject
 * formats an offense into sequence, statute, grade, offense date, OTN and description strings,
 * which cellView copies into the labels. populate does nothing, and all the work happens in
 * cellView.
 */
package us.garnotor.docket.activities.cells.cpcms.filing_information;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Offense.Offense;

public class CPCMSChargesCell extends BaseCell implements ICellProtocol 
{
    /**
     * Six label views of one row, set as the inflated view's tag.
     */
    private static class ViewHolder 
    {
    	TextView txtSequence;
        TextView txtStatute;
        TextView txtGrade;
        TextView txtOffenseDate;
        TextView txtOTN;
        TextView txtDescription;
    }
    
    /**
     * r = 0 selects the header; r above 0 needs courtCase.offenses to hold at least r entries.
     */
    public CPCMSChargesCell(int r, CourtCase aCase) 
    {
        super();
        row             = r;
        courtCase       = aCase;
    }

    public void populate() 
    {
    }

    public View cellView(View aView, LayoutInflater vi, ViewGroup aParent) 
    {
        // Inflates fresh on each call, so the passed-in aView is not reused.
        aView = vi.inflate(R.layout.cell_cpcms_charges, aParent, false);
        ViewHolder     vh = new ViewHolder();
        
        vh.txtSequence              = (TextView)aView.findViewById(R.id.lblCPCMS_Charges_Sequence);
        vh.txtStatute             	= (TextView)aView.findViewById(R.id.lblCPCMS_Charges_Statute);        
        vh.txtGrade                			= (TextView)aView.findViewById(R.id.lblCPCMS_Charges_Grade);
        vh.txtOffenseDate                   = (TextView)aView.findViewById(R.id.lblCPCMS_Charges_OffenseDate);
        vh.txtOTN                      = (TextView)aView.findViewById(R.id.lblCPCMS_Charges_OTN);
        vh.txtDescription                       = (TextView)aView.findViewById(R.id.lblCPCMS_Charges_Description);

        if (row == 0) {        	
        	aView.setBackgroundColor(Color.parseColor(subHeaderColor));
            vh.txtSequence.setTextColor(Color.parseColor("#FFFFFF"));
            vh.txtStatute.setTextColor(Color.parseColor("#FFFFFF"));
            vh.txtGrade.setTextColor(Color.parseColor("#FFFFFF"));
            vh.txtOffenseDate.setTextColor(Color.parseColor("#FFFFFF"));
            vh.txtOTN.setTextColor(Color.parseColor("#FFFFFF"));
            vh.txtDescription.setTextColor(Color.parseColor("#FFFFFF"));          
            
            // The sequence column gets an empty title, while the other five get fixed titles.
            vh.txtSequence.setText("");
            vh.txtStatute.setText("Statute");
            vh.txtGrade.setText("Grade");
            vh.txtOffenseDate.setText("Offense Date");
            vh.txtOTN.setText("OTN");
            vh.txtDescription.setText("Description");    
        }      
        else{
            // The header takes row 0, so offsets shift by one: row 2 reads offenses.get(1).
            OffensesCellObject cellObject = new OffensesCellObject(courtCase.offenses.get(row - 1));
            vh.txtSequence.setText(cellObject.lblSequenceValue);
        	vh.txtStatute.setText(cellObject.lblStatuteValue);
        	vh.txtGrade.setText(cellObject.lblGradeValue);
            vh.txtOffenseDate.setText(cellObject.lblOffenseDateValue);
            vh.txtOTN.setText(cellObject.lblOTNValue);
        	vh.txtDescription.setText(cellObject.lblDescriptionValue);            
        }

        aView.setTag(vh);
        
        return(aView);
    }

    private class OffensesCellObject
    {
    	public String lblSequenceValue;
        /**
         * These null defaults, and the implicit null of lblSequenceValue, stay in place when the
         * offense is null, so every label then receives null.
         */
        public String lblStatuteValue = null;
        public String lblGradeValue = null;
        public String lblOffenseDateValue= null;
        public String lblOTNValue= null;
        public String lblDescriptionValue= null;

        public OffensesCellObject(Offense o)
        {
        	if(o != null)
        	{
        		// A null sequence number or OTN becomes "", while statute, grade and description
        		// pass through as they are.
        		lblSequenceValue = o.sequenceNumber != null ? Integer.toString(o.sequenceNumber) : "";
        		lblStatuteValue = o.statuteName;
        		lblGradeValue = o.grade;
        		lblOffenseDateValue = Utilities.dateString(o.offenseDate);        		
        		lblOTNValue = o.otn != null ? o.otn : ""; 
        		lblDescriptionValue = o.description;
        	}
        }
    }

}
