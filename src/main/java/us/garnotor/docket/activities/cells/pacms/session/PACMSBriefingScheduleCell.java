/*
 * Renders one row of a case's briefing schedule: row 0 is a column header and each later row shows
 * one paper book. `cellView` inflates the layout and collects five TextViews into a ViewHolder. It
 * then either recolors the header or fills the row from a CellObject built out of
 * `courtCase.paperBooks()`. CellObject turns a PaperBook into a role, a party name, a type and
 * formatted due and filed dates.
 */
package us.garnotor.docket.activities.cells.pacms.session;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.PaperBook;

public class PACMSBriefingScheduleCell extends BaseCell implements ICellProtocol {

    /**
     * The row index counts the header, so data rows run from 1 to the size of `paperBooks()`.
     */
    public PACMSBriefingScheduleCell(int row, CourtCase courtCase)
    {
        this.row = row;
        this.courtCase = courtCase;
    }

    /**
     * Inflates a new view on every call and ignores `convertView`, so the header's white text and
     * dark background never carry over into a data row.
     */
    public View cellView(View convertView, LayoutInflater in, ViewGroup parent)
    {
        View view;
        ViewHolder holder = new ViewHolder();

        view = in.inflate(R.layout.cell_pacms_briefing_schedule, parent, false);

        holder.txtRole = (TextView)view.findViewById(R.id.lblPACMS_BriefingSchedule_Role);
        holder.txtName = (TextView)view.findViewById(R.id.lblPACMS_BriefingSchedule_Name);
        holder.txtType = (TextView)view.findViewById(R.id.lblPACMS_BriefingSchedule_Type);
        holder.txtDue = (TextView)view.findViewById(R.id.lblPACMS_BriefingSchedule_Due);
        holder.txtFileDate = (TextView)view.findViewById(R.id.lblPACMS_BriefingSchedule_Filed);

        // The row = 0 to show the dark sub-heading
        if(row == 0){
            // Row 0 sets no text and reads no paper book; it only paints the background with
            // `subHeaderColor` and turns all five columns white.
            view.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtRole.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtType.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtDue.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtFileDate.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            // The rows below are set to bold
            CellObject cellObject = new CellObject(courtCase.paperBooks().get(row - 1));

            // Because of the one-row header offset, row 1 shows `paperBooks()` index 0 and row 3
            // shows index 2.
            holder.txtRole.setText(cellObject.lblRoleValue);
            holder.txtRole.setTypeface(null, Typeface.BOLD);
            holder.txtName.setText(cellObject.lblNameValue);
            holder.txtName.setTypeface(null, Typeface.BOLD);
            holder.txtType.setText(cellObject.lblTypeValue);
            holder.txtType.setTypeface(null, Typeface.BOLD);
            // The due and filed dates keep the default typeface, unlike the three bold columns
            // above.
            holder.txtDue.setText(cellObject.lblDueValue);
            holder.txtFileDate.setText(cellObject.lblFiledDateValue);
        }

        view.setTag(holder);

        return view;
    }  // cellView

    @Override
    public void populate() {
    }

    private static class ViewHolder {
        TextView txtRole;
        TextView txtName;
        TextView txtType;
        TextView txtDue;
        TextView txtFileDate;
    }

    private class CellObject {
        public String lblRoleValue;
        public String lblNameValue;
        public String lblTypeValue;
        public String lblDueValue;
        public String lblFiledDateValue;

        /**
         * Role and party name are read through nested objects on the paper book, and both dates
         * are formatted by `Utilities.dateString`.
         */
        public CellObject(PaperBook paperBook)
        {
            lblRoleValue = paperBook.caseParticipantRole.name;
            lblNameValue = paperBook.caseParticipantName.displayName;
            lblTypeValue = paperBook.typeName;
            lblDueValue = Utilities.dateString(paperBook.currentDueDate);
            lblFiledDateValue = Utilities.dateString(paperBook.filedDate);
        }
    }
}
