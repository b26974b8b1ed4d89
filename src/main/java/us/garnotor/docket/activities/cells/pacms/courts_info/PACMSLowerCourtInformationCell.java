/*
 * Builds the list row for one lower-court origination of a case, chosen by the row index among
 * courtCase.caseOriginations. cellView inflates the layout, gathers its eleven TextViews into a
 * ViewHolder, and then builds a CellObject. The CellObject combines that origination with
 * case-wide values: order type, plus the appealed-order, documents-received and notice-filed
 * dates. Each resulting string is set on its view, and the holder is stored as the row's tag.
 * Several of the CellObject fields stay null when their source objects are missing, and the views
 * receive them as they are.
 */
package us.garnotor.docket.activities.cells.pacms.courts_info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Origination.CaseOrigination;

public class PACMSLowerCourtInformationCell extends BaseCell implements ICellProtocol {
    private static class ViewHolder {
        TextView txtCourtBelow;
        TextView txtCounty;
        TextView txtDivision;
        TextView txtOrderAppealed;
        TextView txtDocumentsRecieved;
        TextView txtJudicialDistrict;
        TextView txtOrderType;
        TextView txtNoticeFiled;
        TextView txtOTN;
        TextView txtLowerDocket;
        TextView txtLowerJudge;
    }

    /**
     * Court below, division, county, judicial district, lower docket and lower judge stay null
     * when their source is absent. The OTN becomes "" instead.
     */
    private class CellObject {
        public String lblOrderAppealedValue;
        public String lblDocumentsRecievedValue;
        public String lblCourtBelowValue;
        public String lblDivisionValue;
        public String lblCountyValue;
        public String lblJudicialDistrictValue;
        public String lblOrderTypeValue;
        public String lblNoticeFiledValue;
        public String lblOTNValue;
        public String lblLowerDocketValue;
        public String lblLowerJudgeValue;

        /**
         * The three dates and the order type come from the case, not the origination, so every
         * origination row of the same case shows the same values for them.
         */
        public CellObject(CaseOrigination caseOrigination, CourtCase courtCase) {
            this.lblOrderAppealedValue = Utilities.dateString(courtCase.orderApplicationDate);
            this.lblDocumentsRecievedValue = Utilities.dateString(courtCase.actualReceivedDate);
            // Court below is read from the organization's parent organization, and division from
            // the organization itself. Both depend only on originatingOrganization being non-null.
            if (caseOrigination.originatingOrganization != null) {
                this.lblCourtBelowValue = caseOrigination.originatingOrganization.parentOrganization.name.displayName;
                this.lblDivisionValue = caseOrigination.originatingOrganization.name.displayName;
                // County and judicial district share one guard, so a missing court office or
                // county leaves both null.
                if (caseOrigination.originatingOrganization.courtOffice != null && caseOrigination.originatingOrganization.courtOffice.county != null) {
                    this.lblCountyValue = caseOrigination.originatingOrganization.courtOffice.county.name;
                    // The district text is the ID string nested inside the county's
                    // judicialDistrict ID object.
                    this.lblJudicialDistrictValue = caseOrigination.originatingOrganization.courtOffice.county.judicialDistrict.ID.ID;
                }
            }
            this.lblOrderTypeValue = courtCase.orderType;
            this.lblNoticeFiledValue = Utilities.dateString(courtCase.lowerCourtAppealFilingDate);
            this.lblOTNValue = ((caseOrigination.otn != null) ? caseOrigination.otn : "");
            if (caseOrigination.originatingDocumentNumber != null) {
                this.lblLowerDocketValue = caseOrigination.originatingDocumentNumber;
            }
            // The judge line starts as the display name and adds the title on a second line only
            // when the title is non-null and non-empty. For example, name "N" with title "T" gives
            // "N\nT", while an empty title gives just "N".
            if (caseOrigination.originatingAuthority != null && caseOrigination.originatingAuthority.name != null) {
                this.lblLowerJudgeValue = caseOrigination.originatingAuthority.name.displayName;

                if (caseOrigination.originatingAuthority.name.title != null &&
                        !caseOrigination.originatingAuthority.name.title.isEmpty())
                    this.lblLowerJudgeValue += ("\n" + caseOrigination.originatingAuthority.name.title);
            }
        }
    }

    /**
     * Here row is an index into courtCase.caseOriginations and must be valid for that list when
     * cellView runs.
     */
    public PACMSLowerCourtInformationCell(int row, CourtCase courtCase) {
        this.row = row;
        this.courtCase = courtCase;
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View cell = inflater.inflate(R.layout.cell_pacms_lower_court_info, parent, false);

        ViewHolder vh = new ViewHolder();
        vh.txtCourtBelow = (TextView) cell.findViewById(R.id.lblPACMS_LowerCourt_CourtBelow);
        vh.txtCounty = (TextView) cell.findViewById(R.id.lblPACMS_LowerCourt_County);
        vh.txtDivision = (TextView) cell.findViewById(R.id.lblPACMS_LowerCourt_Division);
        vh.txtOrderAppealed = (TextView) cell.findViewById(R.id.lblPACMS_LowerCourt_AppealedFrom);
        vh.txtDocumentsRecieved = (TextView) cell.findViewById(R.id.lblPACMS_LowerCourt_DocumentsReceived);
        vh.txtJudicialDistrict = (TextView) cell.findViewById(R.id.lblPACMS_LowerCourt_JudicialDistrict);
        vh.txtOrderType = (TextView) cell.findViewById(R.id.lblPACMS_LowerCourt_OrderType);
        vh.txtNoticeFiled = (TextView) cell.findViewById(R.id.lblPACMS_LowerCourt_NoticeFiled);
        vh.txtOTN = (TextView) cell.findViewById(R.id.lblPACMS_LowerCourt_OTN);
        vh.txtLowerDocket = (TextView) cell.findViewById(R.id.lblPACMS_LowerCourt_LowerDocket);
        vh.txtLowerJudge = (TextView) cell.findViewById(R.id.lblPACMS_LowerCourt_LowerJudge);

        // The origination is picked by this.row at draw time, so the row index alone decides which
        // lower court this cell shows.
        CellObject cellObject = new CellObject(this.courtCase.caseOriginations.get(this.row), this.courtCase);
        vh.txtCourtBelow.setText(cellObject.lblCourtBelowValue);
        vh.txtCounty.setText(cellObject.lblCountyValue);
        vh.txtDivision.setText(cellObject.lblDivisionValue);
        vh.txtOrderAppealed.setText(cellObject.lblOrderAppealedValue);
        vh.txtDocumentsRecieved.setText(cellObject.lblDocumentsRecievedValue);
        vh.txtJudicialDistrict.setText(cellObject.lblJudicialDistrictValue);
        vh.txtOrderType.setText(cellObject.lblOrderTypeValue);
        vh.txtNoticeFiled.setText(cellObject.lblNoticeFiledValue);
        vh.txtOTN.setText(cellObject.lblOTNValue);
        vh.txtLowerDocket.setText(cellObject.lblLowerDocketValue);
        vh.txtLowerJudge.setText(cellObject.lblLowerJudgeValue);

        // Keeps the eleven looked-up views with the returned row so they can be reached later
        // without further lookups.
        cell.setTag(vh);

        return cell;
    }

    @Override
    public void populate() {

    }
}
