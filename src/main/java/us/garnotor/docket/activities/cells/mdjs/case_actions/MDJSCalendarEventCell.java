/*
 * Builds one row of a case's calendar table. Row 0 is drawn as a header with the subHeaderColor
 * background and white text. Every later row shows one CaseCalendarEvent. cellView inflates the
 * layout, gathers the six labels into a ViewHolder and, for a data row, fills them with strings
 * built by CalendarEventCellObject.
 */
package us.garnotor.docket.activities.cells.mdjs.case_actions;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CalendarEntry.CaseCalendarEvent;
import us.garnotor.docket.model.CourtCase;

public class MDJSCalendarEventCell extends BaseCell implements ICellProtocol {

    /**
     * Starts false and nothing in this class changes it.
     */
    public boolean isClickable = false;

    /**
     * rowNum picks what to draw: 0 for the header, n for event n-1 of
     * courtCase.caseCalendarEvents.
     */
    public MDJSCalendarEventCell(int rowNum, CourtCase courtCase)
    {
        row = rowNum;
        this.courtCase = courtCase;
    }

    /**
     * convertView is not read, so every call inflates a new row view; the holder is attached as
     * the view's tag before it is returned.
     */
    public View cellView(View convertView, LayoutInflater layoutInflater, ViewGroup container) {
        View rowView = layoutInflater.inflate(R.layout.cell_mdjs_calendar_event, container, false);

        ViewHolder holder = new ViewHolder();

        holder.txtStartDate = (TextView) rowView.findViewById(R.id.lblMDJS_CalendarEntry_StartDate);
        holder.txtTime = (TextView) rowView.findViewById(R.id.lblMDJS_CalendarEntry_Time);
        holder.txtRoom = (TextView) rowView.findViewById(R.id.lblMDJS_CalendarEntry_Room);
        holder.txtEventType = (TextView) rowView.findViewById(R.id.lblMDJS_CalendarEntry_EventType);
        holder.txtJudgeName = (TextView) rowView.findViewById(R.id.lblMDJS_CalendarEntry_JudgeName);
        holder.txtStatus = (TextView) rowView.findViewById(R.id.lblMDJS_CalendarEntry_Status);

        // Row 0 is the header row; data rows are offset by one
        if (row == 0) {
            rowView.setBackgroundColor(Color.parseColor(subHeaderColor));

            // The header only changes colors here; its label text stays whatever the inflated
            // layout holds.
            holder.txtStartDate.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtTime.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtRoom.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtEventType.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtJudgeName.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtStatus.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Row 1 reads index 0, row 2 reads index 1, and so on; a row past the end of the list
            // makes get throw IndexOutOfBoundsException.
            CalendarEventCellObject object = new CalendarEventCellObject(courtCase.caseCalendarEvents.get(row - 1));

            holder.txtStartDate.setText(object.lblStartDateValue);
            holder.txtTime.setText(object.lblTimeValue);
            holder.txtRoom.setText(object.lblRoomValue);
            holder.txtEventType.setText(object.lblEventTypeValue);
            holder.txtJudgeName.setText(object.lblJudgeNameValue);
            holder.txtStatus.setText(object.lblStatusValue);
        }

        rowView.setTag(holder);

        return rowView;
    }

    @Override
    public void populate() {

    }

    private static class ViewHolder {
        TextView txtStartDate;
        TextView txtTime;
        TextView txtRoom;
        TextView txtEventType;
        TextView txtJudgeName;
        TextView txtStatus;
    }

    /**
     * Converts one event into the six strings the row shows, so cellView only copies fields into
     * the labels.
     */
    private class CalendarEventCellObject
    {
        public String lblStartDateValue;
        public String lblTimeValue;
        public String lblRoomValue;
        public String lblEventTypeValue;
        public String lblJudgeNameValue;
        public String lblStatusValue;


        public CalendarEventCellObject (CaseCalendarEvent calendarEvent)
        {
            // Date and time both come from the same startDateTime, split by two Utilities
            // formatters.
            lblStartDateValue = Utilities.dateString(calendarEvent.startDateTime);
            lblTimeValue = Utilities.timeString(calendarEvent.startDateTime);
            // A missing location or presiding authority becomes an empty string instead of a null
            // dereference; event type and status are copied as they are.
            lblRoomValue = (calendarEvent.locationName != null) ? calendarEvent.locationName.displayName : "";
            lblEventTypeValue = calendarEvent.caseCalendarEventType;
            lblJudgeNameValue = (calendarEvent.presidingAuthorityName != null) ? calendarEvent.presidingAuthorityName.documentName : "";
            lblStatusValue = calendarEvent.scheduleStatus;
        }
    }

}
