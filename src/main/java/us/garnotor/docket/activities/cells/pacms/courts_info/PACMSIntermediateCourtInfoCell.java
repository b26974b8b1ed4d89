/*
 * Builds the list row that shows a case's intermediate-court details, taken from the case's
 * supreme court information. cellView inflates a fresh layout, looks up its eight TextViews into a
 * ViewHolder, and builds a CellObject from courtCase.supremeCourtInformation. It then copies each
 * of the CellObject's strings into its matching view and attaches the holder to the row as its
 * tag. CellObject does all of the converting from model values to display text, including joining
 * the panel judges into one multi-line string.
 */
package us.garnotor.docket.activities.cells.pacms.courts_info;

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
import us.garnotor.docket.model.Participant.ParticipantName;
import us.garnotor.docket.model.SupremeCourtInformation;

public class PACMSIntermediateCourtInfoCell extends BaseCell implements ICellProtocol {
    /**
     * References to the eight text views of the inflated layout, filled once per cellView call and
     * kept on the row through setTag.
     */
    private static class ViewHolder {
        TextView txtCourtName;
        TextView txtDocketNumber;
        TextView txtDateOfOrder;
        TextView txtReargDispDate;
        TextView txtJudges;
        TextView txtReargDisp;
        TextView txtIntermediateAction;
        TextView txtReferringCourt;
    }

    /**
     * Display strings worked out once, when the object is built, from a SupremeCourtInformation.
     * Re-argument disposition and referring court fall back to "" when null; the court name,
     * docket number and intermediate action are passed through unchanged, null included.
     */
    private class CellObject {
        public String lblCourtNameValue;
        public String lblDocketNumberValue;
        public String lblDateOfOrderValue;
        public String lblReargDispDateValue;
        public String lblJudgesValue;
        public String lblReargDispValue;
        public String lblIntermediateActionValue;
        public String lblReferringCourtValue;

        public CellObject(SupremeCourtInformation scInfo) {
            this.lblCourtNameValue = scInfo.intermediateCourtName;
            this.lblDocketNumberValue = scInfo.intermediateDocketNumber;
            // Both dates go through Utilities.dateString, so the date format is decided there and
            // not in this cell.
            this.lblDateOfOrderValue = Utilities.dateString(scInfo.appealedOrderDate);
            this.lblReargDispDateValue = Utilities.dateString(scInfo.reArgumentDeniedDate);
            this.lblJudgesValue = judgesString(scInfo.panelMemberNames);
            this.lblReargDispValue = ((scInfo.reArgumentDisposition != null) ? scInfo.reArgumentDisposition : "");
            this.lblIntermediateActionValue = scInfo.intermediateDisposition;
            this.lblReferringCourtValue = ((scInfo.referringCourtName != null) ? scInfo.referringCourtName : "");
        }

        // One judge per line, no trailing newline after the last one
        private String judgesString(ArrayList<ParticipantName> participantNames) {
            StringBuilder originateJudges = new StringBuilder();
            if (participantNames != null) {
                for (int i = 0; i < participantNames.size(); i++) {
                    ParticipantName judge = participantNames.get(i);
                    // Every name but the last gets a newline, so names A, B, C give "A\nB\nC". One
                    // name gives just that name, and a null or empty list gives "".
                    if (i < participantNames.size() - 1) {
                        originateJudges.append(judge.displayName + "\n");
                    } else {
                        originateJudges.append(judge.displayName);
                    }
                }
            }
            return originateJudges.toString();
        }
    }

    /**
     * Stores the row index and case in fields inherited from BaseCell. The case must carry a
     * non-null supremeCourtInformation, because the CellObject built in cellView reads its fields
     * directly.
     */
    public PACMSIntermediateCourtInfoCell(int row, CourtCase courtCase) {
        this.row = row;
        this.courtCase = courtCase;
    }

    /**
     * Inflates a new row on every call. Passing false for attachToRoot leaves it to the caller to
     * add the returned view to the parent.
     */
    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View cell = inflater.inflate(R.layout.cell_pacms_intermediate_court_information, parent, false);

        ViewHolder vh = new ViewHolder();
        vh.txtCourtName = (TextView) cell.findViewById(R.id.lblPACMS_IntermediateCourt_CourtName);
        vh.txtDocketNumber = (TextView) cell.findViewById(R.id.lblPACMS_IntermediateCourt_DocketNumber);
        vh.txtDateOfOrder = (TextView) cell.findViewById(R.id.lblPACMS_IntermediateCourt_DateOfOrder);
        vh.txtReargDispDate = (TextView) cell.findViewById(R.id.lblPACMS_IntermediateCourt_ReargDispDate);
        vh.txtJudges = (TextView) cell.findViewById(R.id.lblPACMS_IntermediateCourt_Judges);
        vh.txtReargDisp = (TextView) cell.findViewById(R.id.lblPACMS_IntermediateCourt_ReargDisposition);
        vh.txtIntermediateAction = (TextView) cell.findViewById(R.id.lblPACMS_IntermediateCourt_IntermediateAction);
        vh.txtReferringCourt = (TextView) cell.findViewById(R.id.lblPACMS_IntermediateCourt_ReferringCourt);

        // The strings are recomputed on each call, so the row shows the model's state at the time
        // it is drawn.
        CellObject cellObject = new CellObject(this.courtCase.supremeCourtInformation);
        vh.txtCourtName.setText(cellObject.lblCourtNameValue);
        vh.txtDocketNumber.setText(cellObject.lblDocketNumberValue);
        vh.txtDateOfOrder.setText(cellObject.lblDateOfOrderValue);
        vh.txtReargDispDate.setText(cellObject.lblReargDispDateValue);
        vh.txtJudges.setText(cellObject.lblJudgesValue);
        vh.txtReargDisp.setText(cellObject.lblReargDispValue);
        vh.txtIntermediateAction.setText(cellObject.lblIntermediateActionValue);
        vh.txtReferringCourt.setText(cellObject.lblReferringCourtValue);

        // Keeps the looked-up views with the row so they can be reached from the returned view
        // without repeating the findViewById calls.
        cell.setTag(vh);

        return cell;
    }

    @Override
    public void populate() {

    }
}
