/*
 * Renders the diversionary programs of one offense disposition as a table, with a header at
 * position 0. The offense disposition is given at construction. For any later row, cellView reads
 * diversionaryPrograms at row minus 1 and converts it through CellObject into type, start date,
 * period and admission date strings. It then binds those strings to the layout's four labels.
 * populate does nothing.
 */
package us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties;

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
import us.garnotor.docket.model.DiversionaryProgram;
import us.garnotor.docket.model.Offense.OffenseDisposition;

public class CPCMSDiversionaryProgramCell extends BaseCell implements ICellProtocol {

    /**
     * Source of the programs this cell lists. The case passed alongside it is kept in the
     * inherited courtCase.
     */
    OffenseDisposition _offenseDisposition;

    public CPCMSDiversionaryProgramCell(int _row, CourtCase _case, OffenseDisposition _od)
    {
        row = _row;
        courtCase = _case;
        _offenseDisposition = _od;
    }

    @Override
    public void populate() {

    }

    @Override
    public View cellView(View reuseIdentifier, LayoutInflater inflater, ViewGroup parent) {

        View view = inflater.inflate(R.layout.cell_cpcms_diversionary_program,parent,false);

        ViewHolder holder = new ViewHolder();
        holder.txtType = (TextView) view.findViewById(R.id.lblCPCMS_DiversionaryProgram_Type);
        holder.txtStartDate = (TextView) view.findViewById(R.id.lblCPCMS_DiversionaryProgram_StartDate);
        holder.txtPeriod = (TextView) view.findViewById(R.id.lblCPCMS_DiversionaryProgram_Period);
        holder.txtAdmissionDate = (TextView) view.findViewById(R.id.lblCPCMS_DiversionaryProgram_AdmissionDate);

        // Row 0 keeps the layout's own header text and only gets the subheader background and
        // white labels. Row 2, for example, shows diversionaryPrograms.get(1).
        if (row == 0)
        {
            view.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtType.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtStartDate.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtPeriod.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtAdmissionDate.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else {
            CellObject cellObject = new CellObject(this._offenseDisposition.diversionaryPrograms.get(row - 1));

            holder.txtType.setText(cellObject.lblTypeValue);
            holder.txtStartDate.setText(cellObject.lblStartDateValue);
            holder.txtPeriod.setText(cellObject.lblPeriodValue);
            holder.txtAdmissionDate.setText(cellObject.lblAdmissionDateValue);
        }
        view.setTag(holder);

        return view;
    }

    /**
     * Stored as the view's tag, so the four label references stay attached to the inflated view.
     */
    private static class ViewHolder
    {
        TextView txtType;
        TextView txtStartDate;
        TextView txtPeriod;
        TextView txtAdmissionDate;
    }

    private class CellObject
    {
        public String lblTypeValue;
        public String lblStartDateValue;
        public String lblPeriodValue;
        public String lblAdmissionDateValue;

        /**
         * Type and period are passed through as stored, while both dates go through
         * Utilities.dateString for display.
         */
        public CellObject(DiversionaryProgram _dp) {
            lblTypeValue = _dp.type;
            lblStartDateValue = Utilities.dateString(_dp.startDateTime);
            lblPeriodValue = _dp.period;
            lblAdmissionDateValue = Utilities.dateString(_dp.admissionDateTime);
        }
    }

}
