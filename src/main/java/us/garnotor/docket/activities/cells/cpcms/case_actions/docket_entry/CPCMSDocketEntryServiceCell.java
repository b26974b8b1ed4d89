/*
 * Renders one service record of a single registry entry as a list cell. The entry is passed in at
 * construction rather than looked up from the case. row selects a position in that entry's service
 * list, with no header offset. cellView inflates the service layout, turns the Service into six
 * display strings through CellObject, and binds them to the labels. populate does nothing.
 */
package us.garnotor.docket.activities.cells.cpcms.case_actions.docket_entry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.RegistryEntry.RegistryEntry;
import us.garnotor.docket.model.Service;

public class CPCMSDocketEntryServiceCell extends BaseCell implements ICellProtocol {

    /**
     * The registry entry whose service list row indexes into. It is fixed for the life of the
     * cell.
     */
    private RegistryEntry _registry;

    public CPCMSDocketEntryServiceCell(int _row, CourtCase _case, RegistryEntry _d)
    {
        row = _row;
        courtCase = _case;
        _registry = _d;
    }

    @Override
    public void populate() {

    }

    @Override
    public View cellView(View reuseIdentifier, LayoutInflater inflater, ViewGroup parent) {

        View view = inflater.inflate(R.layout.cell_cpcms_registry_entry_service,parent,false);

        ViewHolder holder = new ViewHolder();
        holder.txtServiceTo = (TextView) view.findViewById(R.id.lblCPCMS_RegistryEntryService_ServiceTo);
        holder.txtServiceBy = (TextView) view.findViewById(R.id.lblCPCMS_RegistryEntryService_ServiceBy);
        holder.txtIssueDate = (TextView) view.findViewById(R.id.lblCPCMS_RegistryEntryService_IssueDate);
        holder.txtServiceType = (TextView) view.findViewById(R.id.lblCPCMS_RegistryEntryService_ServiceType);
        holder.txtStatusDate = (TextView) view.findViewById(R.id.lblCPCMS_RegistryEntryService_StatusDate);
        holder.txtServiceStatus = (TextView) view.findViewById(R.id.lblCPCMS_RegistryEntryService_ServiceStatus);

        // row is used as-is, so row 0 shows the first service record, and row must lie within the
        // entry's service list.
        CellObject cellObject = new CellObject(this._registry.service.get(row));

        holder.txtServiceTo.setText(cellObject.lblServiceToValue);
        holder.txtServiceBy.setText(cellObject.lblServiceByValue);
        holder.txtIssueDate.setText(cellObject.lblIssueDateValue);
        holder.txtServiceType.setText(cellObject.lblServiceTypeValue);
        holder.txtStatusDate.setText(cellObject.lblStatusDateValue);
        holder.txtServiceStatus.setText(cellObject.lblServiceStatusValue);

        view.setTag(holder);

        return view;
    }

    private static class ViewHolder
    {
        TextView txtServiceTo;
        TextView txtServiceBy;
        TextView txtIssueDate;
        TextView txtServiceType;
        TextView txtStatusDate;
        TextView txtServiceStatus;
    }

    /**
     * Converts one Service into the six label strings in a single constructor call, so cellView
     * only copies the fields into the holder.
     */
    private class CellObject
    {
        public String lblServiceToValue;
        public String lblServiceByValue;
        public String lblIssueDateValue;
        public String lblServiceTypeValue;
        public String lblStatusDateValue;
        public String lblServiceStatusValue;

        /**
         * Served-to and served-by come from the displayName of nested name objects. Those two, and
         * status, become an empty string when null, which leaves their labels blank. The sent
         * method name is passed through as stored, and both dates go through Utilities.dateString.
         */
        public CellObject(Service _s) {
            lblServiceToValue = _s.servedToName != null ? _s.servedToName.displayName : "";
            lblServiceByValue = _s.servedByName != null ? _s.servedByName.displayName : "";
            lblIssueDateValue = Utilities.dateString(_s.sentDateTime);
            lblServiceTypeValue = _s.sentMethodName;
            lblStatusDateValue = Utilities.dateString(_s.statusDateTime);
            lblServiceStatusValue = _s.status != null ? _s.status : "";
        }
    }
}
