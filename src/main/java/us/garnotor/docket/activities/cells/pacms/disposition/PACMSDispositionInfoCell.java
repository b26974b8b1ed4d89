/*
 * Renders one disposition event of a court case as a list cell, chosen by using row as an index
 * into courtCase.dispositionEvents. The private CellObject turns that event into display strings
 * and also rebuilds the outer dispositionalFilingTemplatesData list, with one template for each
 * dispositional filing. Both populate and cellView construct a CellObject, so calling either one
 * refreshes that list. cellView inflates a new layout on every call, fills a ViewHolder from the
 * CellObject and stores the holder as the view's tag.
 */
package us.garnotor.docket.activities.cells.pacms.disposition;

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
import us.garnotor.docket.model.DispositionalFiling.DispositionalFiling;
import us.garnotor.docket.model.DispositionalFiling.DispositionalFilingTemplate;
import us.garnotor.docket.model.Dispositions.DispositionEvent;
import us.garnotor.docket.model.Participant.ParticipantName;

public class PACMSDispositionInfoCell extends BaseCell implements ICellProtocol
{
    /**
     * Replaced as a whole, not appended to, each time a CellObject is built for this row, so it
     * reflects only the latest populate or cellView call.
     */
    public ArrayList<DispositionalFilingTemplate> dispositionalFilingTemplatesData;

    // Initialize
    public PACMSDispositionInfoCell(int theRow, CourtCase theCourtCase)
    {
        // Starts empty so readers can iterate it before populate has run.
        this.dispositionalFilingTemplatesData = new ArrayList<DispositionalFilingTemplate>();
        // Must be a valid index into courtCase.dispositionEvents, because populate and cellView
        // both read that list with get(row).
        this.row = theRow;
        this.courtCase = theCourtCase;
    }

    // Populate
    @Override public void populate()
    {
        // The CellObject is thrown away; it is built only because its constructor refills
        // dispositionalFilingTemplatesData.
        new CellObject(this.courtCase.dispositionEvents.get(this.row));
    }

    // Cell View
    public View cellView(View cellView, LayoutInflater layoutInflater, ViewGroup viewGroup)
    {
        // The passed-in cellView is ignored and a new view is inflated each time; false keeps it
        // detached so the caller can attach it.
        cellView = layoutInflater.inflate(R.layout.cell_pacms_disposition_information, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.txtFinalDisposition = (TextView)cellView.findViewById(R.id.lblPACMS_DispositionInfo_FinalDispo);
        viewHolder.txtRelatedJournal = (TextView)cellView.findViewById(R.id.lblPACMS_DispositionInfo_RelatedJournal);
        viewHolder.txtJudgmentDate = (TextView)cellView.findViewById(R.id.lblPACMS_DispositionInfo_JudgmentDate);
        viewHolder.txtCategory = (TextView)cellView.findViewById(R.id.lblPACMS_DispositionInfo_Category);
        viewHolder.txtDispositionAuthor = (TextView)cellView.findViewById(R.id.lblPACMS_DispositionInfo_DispositionAuthor);
        viewHolder.txtDisposition = (TextView)cellView.findViewById(R.id.lblPACMS_DispositionInfo_Disposition);
        viewHolder.txtDispositionDate = (TextView)cellView.findViewById(R.id.lblPACMS_DispositionInfo_DispositionDate);
        viewHolder.txtComment = (TextView)cellView.findViewById(R.id.lblPACMS_DispositionInfo_Comment);
        viewHolder.txtDispositionalFiling = (TextView)cellView.findViewById(R.id.lblPACMS_DispositionInfo_DispositionalFiling);

        // Building the object again here also replaces dispositionalFilingTemplatesData with a
        // fresh list for the same event.
        CellObject cellObject = new CellObject(this.courtCase.dispositionEvents.get(this.row));

        viewHolder.txtFinalDisposition.setText(cellObject.lblFinalDispositionValue);
        viewHolder.txtRelatedJournal.setText(cellObject.lblRelatedJournalValue);
        viewHolder.txtJudgmentDate.setText(cellObject.lblJudgmentDateValue);
        viewHolder.txtCategory.setText(cellObject.lblCategoryValue);
        viewHolder.txtDispositionAuthor.setText(cellObject.lblDispositionAuthorValue);
        viewHolder.txtDisposition.setText(cellObject.lblDispositionValue);
        viewHolder.txtDispositionDate.setText(cellObject.lblDispositionDateValue);
        viewHolder.txtComment.setText(cellObject.lblCommentValue);

        // Example: a count of 1 gives "1 Dispositional Filing", 3 gives "3 Dispositional Filings",
        // and 0 leaves the label empty.
        if (cellObject.filingsCount > 0)
        {
            // The leading space separates the number from the words once they are joined below.
            String filing = " Dispositional Filing";
            if (cellObject.filingsCount > 1)
            {
                filing = " Dispositional Filings";
            }
            viewHolder.txtDispositionalFiling.setText(Integer.toString(cellObject.filingsCount) + filing);
            // The text color is set only in this branch, so the green applies only when at least
            // one filing exists.
            viewHolder.txtDispositionalFiling.setTextColor(Color.parseColor("#41B46E"));
        }
        else
        {
            // An empty label replaces text such as "0 Dispositional Filings" when the event has no
            // filings.
            viewHolder.txtDispositionalFiling.setText("");
        }

        cellView.setTag(viewHolder);

        return cellView;
    }

    // Cell Object
    private class CellObject
    {
        /**
         * Non-static inner class, so its constructor can write the outer cell's
         * dispositionalFilingTemplatesData.
         */
        public String lblFinalDispositionValue;
        public String lblRelatedJournalValue;
        public String lblJudgmentDateValue;
        public String lblCategoryValue;
        public String lblDispositionAuthorValue;
        public String lblDispositionValue;
        public String lblDispositionDateValue;
        public String lblCommentValue;
        public int filingsCount;

        public CellObject(DispositionEvent dispositionEvent)
        {
            // The isFinal boolean is shown as "Yes" or "No".
            lblFinalDispositionValue = (dispositionEvent.isFinal ? "Yes" : "No");
            lblCategoryValue = dispositionEvent.dispositionCategory;
            lblDispositionValue = dispositionEvent.disposition;
            lblJudgmentDateValue = Utilities.dateString(dispositionEvent.judgmentDateTime);
            lblDispositionDateValue = Utilities.dateString(dispositionEvent.dispositionDate);
            // A null journal number is shown as an empty label.
            lblRelatedJournalValue = (dispositionEvent.journalNumber != null ? dispositionEvent.journalNumber : "");
            lblDispositionAuthorValue = this.dispositionAuthor(dispositionEvent.dispositionFilerNames);

            // Combine the dispositionEvent commentLines into a String
            lblCommentValue = Utilities.stringFromArrayList(dispositionEvent.commentLines);

            // Each template copies the filing's author, type, ID and votes but takes filingDate
            // from the event's dispositionFiledDateTime, so every template of one event carries
            // the same date.
            ArrayList<DispositionalFilingTemplate> templates = new ArrayList<DispositionalFilingTemplate>();
            for (DispositionalFiling filing : dispositionEvent.dispositionalFilings)
            {
                DispositionalFilingTemplate template = new DispositionalFilingTemplate();
                template.filingDate = dispositionEvent.dispositionFiledDateTime;
                template.filingAuthorName = filing.filingAuthorName;
                template.filingTypeName = filing.filingTypeName;
                template.ID = filing.ID;
                template.votes = filing.votes;
                templates.add(template);
            }
            // Equal to the number of filings, since the loop adds exactly one template for each
            // filing.
            this.filingsCount = templates.size();
            // Assigns the new list to the outer cell, so earlier templates from a previous build
            // are dropped.
            dispositionalFilingTemplatesData = templates;
        }

        // Disposition Author Get
        private String dispositionAuthor(ArrayList<ParticipantName> dispositionFilerNames)
        {
            // Returns "" when there are no filer names; the list itself must be non-null because
            // size() is called on it.
            String result = "";
            if (dispositionFilerNames.size() > 0)
            {
                // Only the first filer is shown; for names [A, B] the result is A's displayName.
                result = dispositionFilerNames.get(0).displayName;
            }
            return result;
        }

    }

    // View Holder
    private static class ViewHolder
    {
        /**
         * Static, so it holds no reference to the cell, only to the nine labels of one inflated
         * view.
         */
        TextView txtFinalDisposition;
        TextView txtRelatedJournal;
        TextView txtJudgmentDate;
        TextView txtCategory;
        TextView txtDispositionAuthor;
        TextView txtDisposition;
        TextView txtDispositionDate;
        TextView txtComment;
        TextView txtDispositionalFiling;
    }

}
