/*
 * Renders a case's docket entry table, where position 0 is a column header row and each later
 * position shows one registry entry. cellView inflates the layout and styles row 0 with the
 * subheader background and white text. For any other row it builds a DocketEntryCellObject from
 * registryEntries at row minus 1. That inner object also writes the entry's filers, comments and
 * service lists into this cell's public fields, so populate runs the same construction up front
 * and callers can read those lists before any view is built.
 */
package us.garnotor.docket.activities.cells.cpcms.case_actions.docket_entry;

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
import us.garnotor.docket.model.RegistryEntry.RegistryEntry;
import us.garnotor.docket.model.RegistryEntry.RegistryEntryComment;
import us.garnotor.docket.model.RegistryEntry.RegistryEntryFiler;
import us.garnotor.docket.model.Service;

public class CPCMSDocketEntryCell extends BaseCell implements ICellProtocol {

    /**
     * These start as empty lists and stay empty for the header row, or until populate or cellView
     * builds a cell object for a data row. After that they refer to the entry's own lists by
     * assignment.
     */
    public ArrayList<RegistryEntryFiler> filersData = new ArrayList<RegistryEntryFiler>();
    public ArrayList<RegistryEntryComment> commentsData = new ArrayList<RegistryEntryComment>();
    public ArrayList<Service> serviceData = new ArrayList<Service>();

    public CPCMSDocketEntryCell(int _row, CourtCase _case)
    {
        row = _row;
        courtCase = _case;
    }

    @Override
    public void populate() {
        // Row 0 is the header, so nothing is filled for it. For row 3, the entry read is
        // registryEntries.get(2).
        if (row > 0)
        {
            // Building the cell object fills filersData, commentsData and serviceData
            new DocketEntryCellObject(this.courtCase.registryEntries.get(row - 1));
        }
    }

    @Override
    public View cellView(View reuseIdentifier, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.cell_cpcms_docket_entry,parent,false);

        ViewHolder holder = new ViewHolder();
        holder.txtSeqNo = (TextView) view.findViewById(R.id.lblCPCMS_DocketEntry_SeqNo);
        holder.txtFiledDate = (TextView) view.findViewById(R.id.lblCPCMS_DocketEntry_FiledDate);
        holder.txtDescription = (TextView) view.findViewById(R.id.lblCPCMS_DocketEntry_FiledDescription);
        holder.txtDocumentDate = (TextView) view.findViewById(R.id.lblCPCMS_DocketEntry_DocumentDate);

        if (row == 0)
        {
            // The header row keeps the layout's own label text and only changes colors.
            // subHeaderColor is an inherited color string that is parsed on each call.
            view.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtSeqNo.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtFiledDate.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtDescription.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtDocumentDate.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else {
            DocketEntryCellObject cellObject = new DocketEntryCellObject(this.courtCase.registryEntries.get(row - 1));

            holder.txtSeqNo.setText(cellObject.lblSeqNoValue);
            holder.txtFiledDate.setText(cellObject.lblFiledDateValue);
            holder.txtDescription.setText(cellObject.lblDescriptionValue);
            holder.txtDocumentDate.setText(cellObject.lblDocumentDateValue);
        }
        view.setTag(holder);

        return view;
    }

    private static class ViewHolder
    {
        TextView txtSeqNo;
        TextView txtFiledDate;
        TextView txtDescription;
        TextView txtDocumentDate;
    }

    /**
     * Non-static, so its constructor can assign the outer cell's filersData, commentsData and
     * serviceData.
     */
    private class DocketEntryCellObject
    {
        public String lblSeqNoValue;
        public String lblFiledDateValue;
        public String lblDescriptionValue;
        public String lblDocumentDateValue;

        public DocketEntryCellObject(RegistryEntry _registryEntry) {
            lblSeqNoValue = Integer.toString(_registryEntry.sequenceNumber);
            lblFiledDateValue = Utilities.dateString(_registryEntry.filedDateTime);
            lblDocumentDateValue = Utilities.dateString(_registryEntry.documentDateTime);

            // Description precedence: a sealed entry shows "Sealed Entry" even when it has a
            // title. Otherwise the document title is used, and only when that is null does the
            // registry entry code appear. For example, an unsealed entry with a null title shows
            // its entry code.
            if (_registryEntry.isSealed)
                lblDescriptionValue = "Sealed Entry";
            else if (_registryEntry.documentTitle != null)
                lblDescriptionValue = _registryEntry.documentTitle;
            else
                lblDescriptionValue = _registryEntry.registryEntryCode;

            filersData = _registryEntry.filers;
            commentsData = _registryEntry.comments;
            serviceData = _registryEntry.service;
        }
    }

}
