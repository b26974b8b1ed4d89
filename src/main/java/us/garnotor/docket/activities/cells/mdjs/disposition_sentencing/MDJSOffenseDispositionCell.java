/*
 * Renders one row of a disposition event's offense dispositions, with row 0 acting as a coloured
 * header. Row n above zero shows offenseDispositions.get(n - 1) of the DispositionEvent passed to
 * the constructor. Building a CellObject has a side effect: the non-static inner class replaces
 * offenseSentencesData on the outer cell and fills it with one (sentence, sentence type) pair per
 * type of every sentence of that disposition. Both public fields are filled only once populate or
 * cellView has run for a row above zero.
 */
package us.garnotor.docket.activities.cells.mdjs.disposition_sentencing;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Dispositions.DispositionEvent;
import us.garnotor.docket.model.Offense.OffenseDisposition;
import us.garnotor.docket.model.Offense.OffenseSentence;
import us.garnotor.docket.model.Offense.OffenseSentenceType;

public class MDJSOffenseDispositionCell extends BaseCell implements ICellProtocol {

    DispositionEvent _event;

    public MDJSOffenseDispositionCell(int row, CourtCase courtCase, DispositionEvent event) {
        this.row = row;
        this.courtCase = courtCase;
        _event = event;
    }

    private class CellObject {
        public String lblSequenceValue;
        public String lblDescriptionValue;
        public String lblOffenseDispositionValue;

        public CellObject(OffenseDisposition offenseDisposition) {
            // sequenceNumber is compared with null before Integer.toString, so it is a boxed
            // Integer; a missing number shows as an empty string.
            lblSequenceValue = offenseDisposition.sequenceNumber != null ? Integer.toString(offenseDisposition.sequenceNumber) : "";
            lblDescriptionValue = offenseDisposition.statuteDescription;
            lblOffenseDispositionValue = offenseDisposition.disposition;
            offenseSentencesData = new ArrayList<Pair<OffenseSentence, OffenseSentenceType>>();
            // Flattens the two levels in order. Sentences A (types T1, T2) and B (type T3) yield
            // (A,T1), (A,T2), (B,T3), and a sentence with no types adds nothing.
            for (OffenseSentence offenseSentence : offenseDisposition.sentences) {
                for (OffenseSentenceType offenseSentenceType : offenseSentence.sentenceTypes) {
                    ImmutablePair<OffenseSentence, OffenseSentenceType> offenseSentencePair = new ImmutablePair<OffenseSentence, OffenseSentenceType>(offenseSentence, offenseSentenceType);
                    offenseSentencesData.add(offenseSentencePair);
                }
            }
        }
    }

    private static class ViewHolder {
        TextView txtSeuence;
        TextView txtDescription;
        TextView txtOffenseDisposition;
    }

    /**
     * Holds the sentence/type pairs of the most recently built CellObject. Each build replaces the
     * list, so it reflects only the last disposition built.
     */
    public ArrayList<Pair<OffenseSentence, OffenseSentenceType>> offenseSentencesData = new ArrayList<Pair<OffenseSentence, OffenseSentenceType>>();

    public OffenseDisposition workingObject = null;

    @Override
    public void populate() {
        // Row 0 is the header and has no disposition, so it leaves both fields untouched; data
        // rows shift down by one into the list.
        if (row > 0) {
            // Building the cell object refills offenseSentencesData for this disposition
            new CellObject(_event.offenseDispositions.get(row - 1));
            workingObject = _event.offenseDispositions.get(row - 1);
        }
    }

    @Override
    public View cellView(View reuseView, LayoutInflater inflater, ViewGroup parent) {

        View cell = inflater.inflate(R.layout.cell_mdjs_offense_dispositions, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.txtSeuence = (TextView) cell.findViewById(R.id.lblMDJS_OffenseDisposition_Sequence);
        viewHolder.txtDescription = (TextView) cell.findViewById(R.id.lblMDJS_OffenseDisposition_Description);
        viewHolder.txtOffenseDisposition = (TextView) cell.findViewById(R.id.lblMDJS_OffenseDisposition_OffenseDisposition);

        // The header keeps the layout's own text. It only sets the background from subHeaderColor
        // and turns two labels white, leaving the sequence label in its layout colour.
        if (row == 0) {
            cell.setBackgroundColor(Color.parseColor(subHeaderColor));
            viewHolder.txtDescription.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtOffenseDisposition.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            CellObject cellObject = new CellObject(_event.offenseDispositions.get(row - 1));
            viewHolder.txtSeuence.setText(cellObject.lblSequenceValue);
            viewHolder.txtDescription.setText(cellObject.lblDescriptionValue);
            viewHolder.txtOffenseDisposition.setText(cellObject.lblOffenseDispositionValue);
        }
        cell.setTag(viewHolder);
        return cell;
    }
}
