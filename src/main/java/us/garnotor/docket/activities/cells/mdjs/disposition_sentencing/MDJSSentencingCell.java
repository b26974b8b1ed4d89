/*
 * Renders one sentencing row for an offense disposition, with row 0 as a coloured header. The
 * caller passes a flat list of (sentence, sentence type) pairs, the same shape that
 * MDJSOffenseDispositionCell builds, and row n above zero shows pair n - 1. The left element
 * supplies the penalty type and date; the right element supplies the program type, start and end
 * dates, and period. cellView calls populate itself for data rows, so no separate populate call is
 * needed before drawing.
 */
package us.garnotor.docket.activities.cells.mdjs.disposition_sentencing;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.commons.lang3.tuple.Pair;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Offense.OffenseDisposition;
import us.garnotor.docket.model.Offense.OffenseSentence;
import us.garnotor.docket.model.Offense.OffenseSentenceType;

public class MDJSSentencingCell extends BaseCell implements ICellProtocol {

    /**
     * Field initialisers run before this body, so the caller's list replaces the empty default; a
     * null argument leaves the field null.
     */
    public MDJSSentencingCell(int row, CourtCase courtCase, OffenseDisposition selectedParent, ArrayList<Pair<OffenseSentence, OffenseSentenceType>> offenseSentenceTypes) {
        this.row = row;
        this.courtCase = courtCase;
        this.selectedParent = selectedParent;
        _offenseSentenceTypes = offenseSentenceTypes;
    }

    private ArrayList<Pair<OffenseSentence, OffenseSentenceType>> _offenseSentenceTypes = new ArrayList<Pair<OffenseSentence, OffenseSentenceType>>();

    public OffenseDisposition selectedParent;

    public Pair<OffenseSentence, OffenseSentenceType> offenseSentenceTypeData;

    private static class ViewHolder {
        TextView txtPenaltyType;
        TextView txtPenaltyDate;
        TextView txtProgramType;
        TextView txtStartDate;
        TextView txtEndDate;
        TextView txtPeriod;
    }
    @Override
    public void populate() {
        // Row 0 is the header and leaves offenseSentenceTypeData as it was. Row n takes pair n -
        // 1, so the list needs at least n entries.
        if (row > 0) {
            offenseSentenceTypeData = _offenseSentenceTypes.get(row - 1);
        }
    }

    @Override
    public View cellView(View reuseView, LayoutInflater inflater, ViewGroup parent) {

        View cell = inflater.inflate(R.layout.cell_mdjs_sentencing, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.txtPenaltyType = (TextView) cell.findViewById(R.id.lblMDJS_Sentencing_PenaltyType);
        viewHolder.txtPenaltyDate = (TextView) cell.findViewById(R.id.lblMDJS_Sentencing_PenaltyDate);
        viewHolder.txtProgramType = (TextView) cell.findViewById(R.id.lblMDJS_Sentencing_ProgramType);
        viewHolder.txtStartDate = (TextView) cell.findViewById(R.id.lblMDJS_Sentencing_StartDate);
        viewHolder.txtEndDate = (TextView) cell.findViewById(R.id.lblMDJS_Sentencing_EndDate);
        viewHolder.txtPeriod = (TextView) cell.findViewById(R.id.lblMDJS_Sentencing_Period);

        // For the header, the background comes from subHeaderColor and all six labels turn white,
        // while the layout's own text is kept.
        if (row == 0) {
            cell.setBackgroundColor(Color.parseColor(subHeaderColor));
            viewHolder.txtPenaltyType.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtPenaltyDate.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtProgramType.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtStartDate.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtEndDate.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtPeriod.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            populate();
            // One sentence appears on as many rows as it has types. For sentence A with types T1
            // and T2, rows 1 and 2 both show A's type and event date but differ in program type,
            // dates and period.
            viewHolder.txtPenaltyType.setText(offenseSentenceTypeData.getLeft().type);
            viewHolder.txtPenaltyDate.setText(Utilities.dateString(offenseSentenceTypeData.getLeft().eventDate));
            viewHolder.txtProgramType.setText(offenseSentenceTypeData.getRight().sentenceType);
            viewHolder.txtStartDate.setText(Utilities.dateString(offenseSentenceTypeData.getRight().startDateTime));
            viewHolder.txtEndDate.setText(Utilities.dateString(offenseSentenceTypeData.getRight().endDateTime));
            viewHolder.txtPeriod.setText(offenseSentenceTypeData.getRight().period);
        }
        return cell;
    }
}
