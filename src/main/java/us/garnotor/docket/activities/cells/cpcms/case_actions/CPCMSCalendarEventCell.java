/*
 * Renders one row of a case's calendar table: row 0 is the header, recoloured white on the
 * sub-header colour, and row n shows caseCalendarEvents.get(n-1) from courtCase.
 * CalendarEventCellObject turns an event into six display strings. cellView copies these into
 * TextViews held in a ViewHolder stored as the view's tag. populate does nothing, so all work
 * happens in cellView each time it is called.
 */
package us.garnotor.docket.activities.cells.cpcms.case_actions;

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

public class CPCMSCalendarEventCell extends BaseCell implements ICellProtocol {
    public CPCMSCalendarEventCell(int row, CourtCase courtCase)
    {
        this.row = row;
        this.courtCase = courtCase;
    }

    @Override
    public void populate() {

    }

    /**
     * A new view is inflated on every call and convertView is not reused.
     */
    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent)
    {
        View v = inflater.inflate(R.layout.cell_cpcms_calendar_event, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.txtStartDate = v.findViewById(R.id.lblCPCMS_CalendarEntry_StartDate);
        holder.txtTime = v.findViewById(R.id.lblCPCMS_CalendarEntry_Time);
        holder.txtRoom = v.findViewById(R.id.lblCPCMS_CalendarEntry_Room);
        holder.txtEventType = v.findViewById(R.id.lblCPCMS_CalendarEntry_EventType);
        holder.txtJudgeName = v.findViewById(R.id.lblCPCMS_CalendarEntry_JudgeName);
        holder.txtStatus = v.findViewById(R.id.lblCPCMS_CalendarEntry_Status);

        // Only colours change for the header; its column text is not set here.
        if (row == 0) {
            v.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtStartDate.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtTime.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtRoom.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtEventType.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtJudgeName.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtStatus.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else {
            // Row 1 shows the first event, at index 0; row 0 never reaches this branch, so the
            // index is never negative.
            CalendarEventCellObject obj = new CalendarEventCellObject(this.courtCase.caseCalendarEvents.get(row-1));
            holder.txtStartDate.setText(obj.lblStartDateValue);
            holder.txtTime.setText(obj.lblTimeValue);
            holder.txtRoom.setText(obj.lblRoomValue);
            holder.txtEventType.setText(obj.lblEventTypeValue);
            holder.txtJudgeName.setText(obj.lblJudgeNameValue);
            holder.txtStatus.setText(obj.lblStatusValue);
        }

        v.setTag(holder);
        return v;
    }

    private class CalendarEventCellObject
    {
        public CalendarEventCellObject(CaseCalendarEvent caseCalendarEvent)
        {
            // Date and time both come from the one startDateTime value, formatted separately by
            // Utilities.
            lblStartDateValue = Utilities.dateString(caseCalendarEvent.startDateTime);
            lblTimeValue = Utilities.timeString(caseCalendarEvent.startDateTime);
            // A missing location or presiding authority shows as an empty string instead of
            // dereferencing null; the event type and status are used as they come.
            lblRoomValue = caseCalendarEvent.locationName != null ? caseCalendarEvent.locationName.displayName : "";
            lblEventTypeValue = caseCalendarEvent.caseCalendarEventType;
            lblJudgeNameValue = caseCalendarEvent.presidingAuthorityName != null ? caseCalendarEvent.presidingAuthorityName.documentName : "";
            lblStatusValue = caseCalendarEvent.scheduleStatus;
        }
        public String lblStartDateValue;
        public String lblTimeValue;
        public String lblRoomValue;
        public String lblEventTypeValue;
        public String lblJudgeNameValue;
        public String lblStatusValue;
    }

    /**
     * Holds the six TextViews found in the inflated layout; it is attached with setTag so callers
     * can reach them from the returned view.
     */
    private static class ViewHolder
    {
        TextView txtStartDate;
        TextView txtTime;
        TextView txtRoom;
        TextView txtEventType;
        TextView txtJudgeName;
        TextView txtStatus;
    }
}
