/*
 * Renders one sentence link of a case as a single-label cell showing its description. row indexes
 * courtCase.sentenceLinks directly, with no header. Building the LinkedSentenceCellObject also
 * stores the link's details in sentenceLinkDetailsData. populate does this ahead of any view, so
 * callers can read those details.
 */
package us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.SentenceLink.SentenceLink;
import us.garnotor.docket.model.SentenceLink.SentenceLinkDetail;

public class CPCMSLinkedSentencesCell extends BaseCell implements ICellProtocol {

    /**
     * Null until populate or cellView runs for this row, after which it refers to the link's own
     * details list.
     */
    public ArrayList<SentenceLinkDetail> sentenceLinkDetailsData;

    public CPCMSLinkedSentencesCell(int _row, CourtCase _case)
    {
        row = _row;
        courtCase = _case;
    }

    /**
     * Unlike the header-based cells, populate acts for every row, including 0, because this table
     * has no header row.
     */
    @Override
    public void populate() {

        // Building the cell object fills sentenceLinkDetailsData
        new LinkedSentenceCellObject(this.courtCase.sentenceLinks.get(row));
    }

    @Override
    public View cellView(View reuseIdentifier, LayoutInflater inflater, ViewGroup parent) {

        View view = inflater.inflate(R.layout.cell_cpcms_linked_sentences,parent,false);
        ViewHolder holder = new ViewHolder();

        holder.txtDescription = (TextView) view.findViewById(R.id.lblCPCMS_LinkedSentences_Description);

        LinkedSentenceCellObject cellObject = new LinkedSentenceCellObject(this.courtCase.sentenceLinks.get(row));
        holder.txtDescription.setText(cellObject.lblDescriptionValue);

        view.setTag(holder);

        return view;
    }

    private static class ViewHolder {
        TextView txtDescription;
    }

    private class LinkedSentenceCellObject {

        public String lblDescriptionValue;

        public LinkedSentenceCellObject(SentenceLink _sentenceLink) {
            lblDescriptionValue = _sentenceLink.description;
            sentenceLinkDetailsData = _sentenceLink.details;
        }
    }

}
