/*
 * Renders one row of an offense-disposition table for a disposition event. Row 0 is a recolored
 * header, and row n shows the event's offense disposition at index n-1. The inner CellObject turns
 * a disposition into display strings. Building it also refreshes this cell's public sentence and
 * diversionary-program lists. populate runs that constructor and records the disposition in
 * selectedParent, so callers should read those three public fields only after populate on a row
 * above 0.
 */
package us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Dispositions.DispositionEvent;
import us.garnotor.docket.model.DiversionaryProgram;
import us.garnotor.docket.model.Offense.OffenseDisposition;
import us.garnotor.docket.model.SentenceEvent.SentenceTemplate;

public class CPCMSOffenseDispositionCell extends BaseCell implements ICellProtocol 
{
    /**
     * Holds the five label views of one inflated row and is stored as that view's tag.
     */
    private static class ViewHolder
    {
    	TextView txtSequence;
    	TextView txtDescription;
    	TextView txtOffenseDisposition;
    	TextView txtGrade;
    	TextView txtSection;
    }
    
    /**
     * The disposition this row shows; it stays null for the header row or until populate runs.
     */
    public OffenseDisposition selectedParent;
    /**
     * Sentence templates whose offenseDispositionID matches the shown disposition's ID; rebuilt
     * from scratch every time a CellObject is constructed.
     */
    public ArrayList<SentenceTemplate> offenseSentencesData = new ArrayList<SentenceTemplate>();
    /**
     * Once a CellObject is built, this points at the disposition's own diversionaryPrograms list
     * object rather than a new list.
     */
    public ArrayList<DiversionaryProgram> diversionaryProgramsData = new ArrayList<DiversionaryProgram>();
    
    /**
     * The event whose offenseDispositions supply the data rows, and the full template list that is
     * filtered per disposition.
     */
    DispositionEvent _event;
	ArrayList<SentenceTemplate> _sentenceTemplates;
	
    /**
     * r is the row index, with 0 meaning header; rows above 0 need at least r offense dispositions
     * in the event, e.g. r = 3 reads index 2.
     */
    public CPCMSOffenseDispositionCell(int r, CourtCase courtCase, DispositionEvent f, ArrayList<SentenceTemplate> s) 
    {
        super();

        row             = r;
        this.courtCase  = courtCase;
        _event	= f;
        _sentenceTemplates = s;
    }

    public void populate() 
    {
        if (row > 0) {
            // Building the cell object collects the sentences and diversionary programs of this disposition
            new CellObject(_event.offenseDispositions.get(row - 1));
            // Reads the same index as the CellObject above, so selectedParent always matches the
            // lists it just filled.
            selectedParent = _event.offenseDispositions.get(row - 1);
        }
    }

    /**
     * The incoming aView is overwritten by a fresh inflation, so each call builds a new layout and
     * ViewHolder.
     */
    public View cellView(View aView, LayoutInflater vi, ViewGroup aParent) 
    {
        
    	aView = vi.inflate(R.layout.cell_cpcms_offense_disposition, aParent, false);
    	ViewHolder     vh = new ViewHolder();
        
        vh.txtSequence              = (TextView)aView.findViewById(R.id.lblCPCMS_OffenseDisposition_Sequence);
        vh.txtDescription         	= (TextView)aView.findViewById(R.id.lblCPCMS_OffenseDisposition_Description);
        vh.txtOffenseDisposition  	= (TextView)aView.findViewById(R.id.lblCPCMS_OffenseDisposition_Disposition);
        vh.txtGrade                	= (TextView)aView.findViewById(R.id.lblCPCMS_OffenseDisposition_Grade);
        vh.txtSection                  	= (TextView)aView.findViewById(R.id.lblCPCMS_OffenseDisposition_Section);

        // The header branch only sets colors; it sets no label text, so the labels keep whatever
        // text the layout gives them.
        if (row == 0) {
            
        	aView.setBackgroundColor(Color.parseColor(subHeaderColor));
            vh.txtSequence.setTextColor(Color.parseColor("#FFFFFF"));
            vh.txtDescription.setTextColor(Color.parseColor("#FFFFFF"));
            vh.txtOffenseDisposition.setTextColor(Color.parseColor("#FFFFFF"));
            vh.txtGrade.setTextColor(Color.parseColor("#FFFFFF"));
            vh.txtSection.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else
        {
        	// Constructing a CellObject also replaces offenseSentencesData and
        	// diversionaryProgramsData, the same as in populate.
        	CellObject cellObject = new CellObject(_event.offenseDispositions.get(row - 1));
            vh.txtSequence.setText(cellObject.lblSequenceValue);
            vh.txtDescription.setText(cellObject.lblDescriptionValue);
            vh.txtOffenseDisposition.setText(cellObject.lblOffenseDispositionValue);
            vh.txtGrade.setText(cellObject.lblGradeValue);                         
            vh.txtSection.setText(cellObject.lblSectionValue);
        }
        
        aView.setTag(vh);
        return(aView);
    }
    
    private class CellObject
    {
        public String lblSequenceValue;
		public String lblDescriptionValue;
		public String lblOffenseDispositionValue;
		public String lblGradeValue;
		public String lblSectionValue;
		

		public CellObject(OffenseDisposition p)
        {
        	// A null sequence number shows as an empty string; the other fields are passed through
        	// as they are, null included.
        	lblSequenceValue = p.sequenceNumber != null ? Integer.toString(p.sequenceNumber) : "";
        	lblDescriptionValue = p.description;
        	lblOffenseDispositionValue = p.disposition;
        	lblGradeValue = p.grade;
        	lblSectionValue = p.statuteName;
        	
        	offenseSentencesData = new ArrayList<SentenceTemplate>();
        	// Templates are scanned only when the disposition lists at least one sentence;
        	// otherwise offenseSentencesData stays the fresh empty list. With three templates of
        	// which two carry this disposition's ID.ID, the list ends with those two, in template
        	// order.
        	if (p.sentences.size() > 0)
    		{
    			for (SentenceTemplate s : _sentenceTemplates)
    			{
    				// equals is called on the template's value, so each template needs a non-null
    				// offenseDispositionID.
    				if(s.offenseDispositionID.equals(p.ID.ID))
    				{
    					offenseSentencesData.add(s);
    				}
    			}
    		} 
        	
        	diversionaryProgramsData = p.diversionaryPrograms;
        }
    }

}
