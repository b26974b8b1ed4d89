/*
 * Builds the rows of a case summary list, where the first rows describe the case itself and the
 * remaining rows show title/subtitle pairs. For an appellate case, row 0 lists the case flags and
 * row 1 shows a detail block with county, caption, filing date and statuses. For any other system,
 * row 0 alone holds the detail block, using a shorter layout for common-pleas cases. Every other
 * position reads its Pair from the constructor's list, which must also hold entries at the header
 * positions because ArrayAdapter counts rows from it.
 */
package us.garnotor.docket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.commons.lang3.tuple.Pair;

import us.garnotor.docket.GlobalDefaults;
import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.model.CourtCase;

public class SummaryActivityAdapter extends ArrayAdapter<Pair<String,String>> {

    private final Context _context;
    /**
     * Case whose fields fill the header rows; its ID.caseSystem decides which layout each position
     * receives.
     */
    private final CourtCase _courtCase;

    static class SummaryViewHolder {
        public TextView txtTitle;
        public TextView txtSubTitle;
    }

    /**
     * Labels of cell_summary_detail, the layout used for appellate cases and for systems other
     * than common pleas.
     */
    static class SummaryDetailViewHolder {
        public TextView txtCounty;
        public TextView txtShortCap;
        public TextView txtFiledDate;
        public TextView txtCaseStatus;
        public TextView txtProcessingStatus;
        public TextView txtNextEvent;
        public TextView txtNextEventDue;
    }

    /**
     * Like SummaryDetailViewHolder but without the next-event labels, matching
     * cell_summary_detail_cpcms.
     */
    static class SummaryDetailCPCMSViewHolder {
        public TextView txtCounty;
        public TextView txtShortCap;
        public TextView txtFiledDate;
        public TextView txtCaseStatus;
        public TextView txtProcessingStatus;
    }


    public SummaryActivityAdapter(Context context, CourtCase cc, ArrayList<Pair<String,String>> titlesAndSubTitles) {
        super(context, R.layout.cell_summary, titlesAndSubTitles);
        _context = context;
        _courtCase = cc;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never consulted: every branch inflates its own layout, so a recycled row
        // built from a different layout is never handed back with the wrong holder.
        View rowView;

        // Example with five pairs for an appellate case: position 0 is the flags row, 1 the detail
        // row, and 2 to 4 show pairs; the pairs at 0 and 1 are never displayed.
        if (position == 0 && _courtCase.ID.caseSystem.equals(GlobalDefaults.KEY_COURT_SYSTEM_APPELLATE())) {
            LayoutInflater inflater = LayoutInflater.from(_context);
            rowView = inflater.inflate(R.layout.cell_summary_caseflags, parent, false);

            TextView txtCaseFlags = (TextView) rowView.findViewById(R.id.lblSummaryCaseFlags);

            // The flag list is rendered as a single string by Utilities.stringFromArrayList_CSV.
            txtCaseFlags.setText(Utilities.stringFromArrayList_CSV(_courtCase.caseFlags));

            // Header rows are set non-clickable; the pair rows in the last branch never call
            // setClickable.
            rowView.setClickable(false);
        }
        else if(position == 1 && _courtCase.ID.caseSystem.equals(GlobalDefaults.KEY_COURT_SYSTEM_APPELLATE())) {
            LayoutInflater inflater = LayoutInflater.from(_context);
            rowView = inflater.inflate(R.layout.cell_summary_detail, parent, false);
            SummaryDetailViewHolder viewHolder = new SummaryDetailViewHolder();

            viewHolder.txtCounty = (TextView) rowView.findViewById(R.id.lblSummaryDetailsCounty);
            viewHolder.txtShortCap = (TextView) rowView.findViewById(R.id.lblSummaryDetailsShortCap);
            viewHolder.txtFiledDate = (TextView) rowView.findViewById(R.id.lblSummaryDetailsFiledDate);
            viewHolder.txtCaseStatus = (TextView) rowView.findViewById(R.id.lblSummaryDetailsCaseStatus);
            viewHolder.txtProcessingStatus = (TextView) rowView.findViewById(R.id.lblSummaryDetailsProcessingStatus);
            viewHolder.txtNextEvent = (TextView) rowView.findViewById(R.id.lblSummaryDetailsNextEvent);
            viewHolder.txtNextEventDue = (TextView) rowView.findViewById(R.id.lblSummaryDetailsNextEventDue);
            rowView.setTag(viewHolder);

            SummaryDetailViewHolder holder = (SummaryDetailViewHolder) rowView.getTag();

            // Appellate rows name the court office's court, while the other systems build the
            // label from the county name plus " County".
            holder.txtCounty.setText(_courtCase.courtOffice.court.displayName);
            holder.txtShortCap.setText(_courtCase.shortCaption);
            holder.txtFiledDate.setText("Filed Date: " + Utilities.dateString(_courtCase.filingDate));
            holder.txtCaseStatus.setText("Case Status: " + _courtCase.statusName);
            // A null status object, or a null status inside it, leaves just the "Processing
            // Status: " prefix instead of printing "null".
            holder.txtProcessingStatus.setText("Processing Status: " + ((_courtCase.currentProcessingStatus != null && _courtCase.currentProcessingStatus.processingStatus != null) ? _courtCase.currentProcessingStatus.processingStatus : ""));
            holder.txtNextEvent.setText("Next Event: " + ((_courtCase.latestCaseEvent != null && _courtCase.latestCaseEvent.nextEvent != null) ? _courtCase.latestCaseEvent.nextEvent : ""));
            // With no latest event the due-date label shows only its prefix; otherwise the event's
            // due date is formatted by Utilities.dateString.
            holder.txtNextEventDue.setText("Next Event Due: " + (_courtCase.latestCaseEvent != null ? Utilities.dateString(_courtCase.latestCaseEvent.nextEventDueDateTime) : ""));

            rowView.setClickable(false);
        }
        else if (position == 0 && !_courtCase.ID.caseSystem.equals(GlobalDefaults.KEY_COURT_SYSTEM_APPELLATE())) {
            // Common-pleas cases get the shorter layout with five labels and no next-event lines.
            if (_courtCase.ID.caseSystem.equals(GlobalDefaults.KEY_COURT_SYSTEM_COMMON_PLEAS())) {
                LayoutInflater inflater = LayoutInflater.from(_context);
                rowView = inflater.inflate(R.layout.cell_summary_detail_cpcms, parent, false);
                SummaryDetailCPCMSViewHolder viewHolder = new SummaryDetailCPCMSViewHolder();

                viewHolder.txtCounty = (TextView) rowView.findViewById(R.id.lblSummaryDetailsCPCMSCounty);
                viewHolder.txtShortCap = (TextView) rowView.findViewById(R.id.lblSummaryDetailsCPCMSShortCap);
                viewHolder.txtFiledDate = (TextView) rowView.findViewById(R.id.lblSummaryDetailsCPCMSFiledDate);
                viewHolder.txtCaseStatus = (TextView) rowView.findViewById(R.id.lblSummaryDetailsCPCMSCaseStatus);
                viewHolder.txtProcessingStatus = (TextView) rowView.findViewById(R.id.lblSummaryDetailsCPCMSProcessingStatus);
                rowView.setTag(viewHolder);

                SummaryDetailCPCMSViewHolder holder = (SummaryDetailCPCMSViewHolder) rowView.getTag();

                holder.txtCounty.setText(_courtCase.county.name + " County");
                holder.txtShortCap.setText(_courtCase.shortCaption);
                holder.txtFiledDate.setText("Filed Date: " + Utilities.dateString(_courtCase.filingDate));
                holder.txtCaseStatus.setText("Case Status: " + _courtCase.statusName);
                holder.txtProcessingStatus.setText("Processing Status: " + ((_courtCase.currentProcessingStatus != null && _courtCase.currentProcessingStatus.processingStatus != null) ? _courtCase.currentProcessingStatus.processingStatus : ""));

                rowView.setClickable(false);
            }
            else {
                LayoutInflater inflater = LayoutInflater.from(_context);
                rowView = inflater.inflate(R.layout.cell_summary_detail, parent, false);
                SummaryDetailViewHolder viewHolder = new SummaryDetailViewHolder();

                viewHolder.txtCounty = (TextView) rowView.findViewById(R.id.lblSummaryDetailsCounty);
                viewHolder.txtShortCap = (TextView) rowView.findViewById(R.id.lblSummaryDetailsShortCap);
                viewHolder.txtFiledDate = (TextView) rowView.findViewById(R.id.lblSummaryDetailsFiledDate);
                viewHolder.txtCaseStatus = (TextView) rowView.findViewById(R.id.lblSummaryDetailsCaseStatus);
                viewHolder.txtProcessingStatus = (TextView) rowView.findViewById(R.id.lblSummaryDetailsProcessingStatus);
                viewHolder.txtNextEvent = (TextView) rowView.findViewById(R.id.lblSummaryDetailsNextEvent);
                viewHolder.txtNextEventDue = (TextView) rowView.findViewById(R.id.lblSummaryDetailsNextEventDue);
                rowView.setTag(viewHolder);

                SummaryDetailViewHolder holder = (SummaryDetailViewHolder) rowView.getTag();

                holder.txtCounty.setText(_courtCase.county.name + " County");
                holder.txtShortCap.setText(_courtCase.shortCaption);
                holder.txtFiledDate.setText("Filed Date: " + Utilities.dateString(_courtCase.filingDate));
                holder.txtCaseStatus.setText("Case Status: " + _courtCase.statusName);
                holder.txtProcessingStatus.setText("Processing Status: " + ((_courtCase.currentProcessingStatus != null && _courtCase.currentProcessingStatus.processingStatus != null) ? _courtCase.currentProcessingStatus.processingStatus : ""));
                holder.txtNextEvent.setText("Next Event: " + ((_courtCase.latestCaseEvent != null && _courtCase.latestCaseEvent.nextEvent != null) ? _courtCase.latestCaseEvent.nextEvent : ""));
                holder.txtNextEventDue.setText("Next Event Due: " + (_courtCase.latestCaseEvent != null ? Utilities.dateString(_courtCase.latestCaseEvent.nextEventDueDateTime) : ""));

                rowView.setClickable(false);
            }
        }
        else {
            LayoutInflater inflater = LayoutInflater.from(_context);
            rowView = inflater.inflate(R.layout.cell_summary, parent, false);

            SummaryViewHolder viewHolder = new SummaryViewHolder();
            viewHolder.txtTitle = (TextView) rowView.findViewById(R.id.lblTitle);
            viewHolder.txtSubTitle = (TextView) rowView.findViewById(R.id.lblSubTitle);
            rowView.setTag(viewHolder);

            SummaryViewHolder holder = (SummaryViewHolder) rowView.getTag();
            // getItem reads the constructor's list at this same position, so the left value
            // becomes the title and the right value the subtitle.
            holder.txtTitle.setText(getItem(position).getLeft());
            holder.txtSubTitle.setText(getItem(position).getRight());
        }

        return rowView;
    }
}
