/*
 * Renders one row of a sentencing table built from a list of sentence templates. Row 0 is a header
 * drawn white on the subheader color, and row n shows template n-1. The inner CellObject turns a
 * template into display strings. As it is built, it points this cell's two public condition lists
 * at that template's own lists. populate builds a CellObject for rows above 0 and stores the
 * template in selectedParent, so callers should read selectedParent and the condition lists after
 * populate.
 */
package us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Offense.OffenseSentenceCondition;
import us.garnotor.docket.model.SentenceEvent.SentenceEventCondition;
import us.garnotor.docket.model.SentenceEvent.SentenceTemplate;

public class CPCMSSentencingCell extends BaseCell implements ICellProtocol 
{
    /**
     * Caches the six label views of one row and is stored as the inflated view's tag.
     */
    private static class ViewHolder
    {
    	TextView txtSentencingJudge;
        TextView txtDate;
        TextView txtCredit;
        TextView txtType;
        TextView txtPeriod;
        TextView txtStartDate;
    }
    
    /**
     * The template shown by this row; null for row 0 or before populate.
     */
    public SentenceTemplate selectedParent;
    /**
     * Both lists start empty. After a CellObject is built, they are the template's own conditions
     * and sentenceEventConditions list objects.
     */
    public ArrayList<OffenseSentenceCondition> offenseSentenceConditionsData = new ArrayList<OffenseSentenceCondition>();
	public ArrayList<SentenceEventCondition> sentenceEventConditionsData = new ArrayList<SentenceEventCondition>();
    
	/**
	 * Rows above 0 index this list at row - 1, so row r needs at least r templates; row 1 shows
	 * index 0.
	 */
	ArrayList<SentenceTemplate> _templates;
	
    public CPCMSSentencingCell(int r, CourtCase courtCase, ArrayList<SentenceTemplate> s) 
    {
        super();

        row             = r;
        this.courtCase  = courtCase;
        _templates	= s;
    }

    public void populate() 
    {
        if (row > 0) {
            // Building the cell object collects the conditions of this sentence
            new CellObject(_templates.get(row - 1));
            // Uses the same index as the CellObject above, so selectedParent and the condition
            // lists describe one template.
            selectedParent = _templates.get(row - 1);
        }
    }

    public View cellView(View aView, LayoutInflater vi, ViewGroup aParent) 
    {
        
    	// A new layout is inflated on every call, and the passed-in aView is discarded.
    	aView = vi.inflate(R.layout.cell_cpcms_sentencing, aParent, false);
    	ViewHolder     vh = new ViewHolder();
        
        vh.txtSentencingJudge              = (TextView)aView.findViewById(R.id.lblCPCMS_Sentencing_Judge);
        vh.txtDate         	= (TextView)aView.findViewById(R.id.lblCPCMS_Sentencing_Date);
        vh.txtCredit  	= (TextView)aView.findViewById(R.id.lblCPCMS_Sentencing_Credit);
        vh.txtType                	= (TextView)aView.findViewById(R.id.lblCPCMS_Sentencing_Type);
        vh.txtPeriod                  	= (TextView)aView.findViewById(R.id.lblCPCMS_Sentencing_Period);
        vh.txtStartDate                  	= (TextView)aView.findViewById(R.id.lblCPCMS_Sentencing_StartDate);

        // The header row gets colors only and no label text.
        if (row == 0) {
            
        	aView.setBackgroundColor(Color.parseColor(subHeaderColor));
        	vh.txtSentencingJudge.setTextColor(Color.parseColor("#FFFFFF"));
            vh.txtDate.setTextColor(Color.parseColor("#FFFFFF"));
            vh.txtCredit.setTextColor(Color.parseColor("#FFFFFF"));
            vh.txtType.setTextColor(Color.parseColor("#FFFFFF"));
            vh.txtPeriod.setTextColor(Color.parseColor("#FFFFFF"));
            vh.txtStartDate.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else
        {
        	CellObject cellObject = new CellObject(_templates.get(row - 1));
        	vh.txtSentencingJudge.setText(cellObject.lblJudgeValue);
            vh.txtDate.setText(cellObject.lblDateValue);
            vh.txtCredit.setText(cellObject.lblCreditValue);
            vh.txtType.setText(cellObject.lblTypeValue);                         
            vh.txtPeriod.setText(cellObject.lblPeriodValue);
            vh.txtStartDate.setText(cellObject.lblStartDateValue);
        }
        
        aView.setTag(vh);
        return(aView);
    }
    
    private class CellObject
    {
    	public String lblJudgeValue;
        public String lblDateValue;
        /**
         * Starts as an empty string so a null creditTimeServed leaves "" in place.
         */
        public String lblCreditValue ="";
        public String lblTypeValue;
        public String lblPeriodValue;
        public String lblStartDateValue;
		
        public CellObject(SentenceTemplate p)
        {
        	// A missing disposing authority gives an empty judge name; type and period are passed
        	// through as they are, null included.
        	lblJudgeValue = p.disposingAuthority != null ? p.disposingAuthority.displayName : "";
        	// Both dates are formatted by Utilities.dateString.
        	lblDateValue = Utilities.dateString(p.sentenceDate);
        	lblTypeValue = p.sentenceType;
        	lblPeriodValue = p.sentencePeriod;
        	lblStartDateValue = Utilities.dateString(p.startDate);
        	
        	if(p.creditTimeServed != null)
        	{
        		lblCreditValue = p.creditTimeServed;
        	}
        	
        	// These assignments reach the enclosing cell's fields, which is why constructing a
        	// CellObject has an effect outside itself.
        	offenseSentenceConditionsData = p.conditions;
        	sentenceEventConditionsData = p.sentenceEventConditions;

        }
    }

}
