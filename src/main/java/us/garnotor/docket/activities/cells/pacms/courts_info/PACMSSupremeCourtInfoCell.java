/*
 * Builds the list row showing a case's supreme-court summary. cellView inflates the layout, finds
 * six TextViews, and builds a CellObject from courtCase.supremeCourtInformation and the case's
 * docketed date. It sets each string on its view and attaches the holder as the row's tag.
 * Multi-line texts are joined from line lists, dates are formatted, and the allocatur docket
 * number is shown as stored.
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
import us.garnotor.docket.model.SupremeCourtInformation;

public class PACMSSupremeCourtInfoCell extends BaseCell implements ICellProtocol {
    private static class ViewHolder {
        TextView txtAppealFrom;
        TextView txtProbableJurisdiction;
        TextView txtDocketedDate;
        TextView txtAllocaturGranted;
        TextView txtAllocaturDocket;
        TextView txtAllocaturOrder;
    }

    /**
     * Display strings computed at construction. Dates go through Utilities.dateString and line
     * lists through Utilities.stringFromArrayList, so their formatting lives in Utilities.
     */
    private class CellObject {
        public String lblAppealFromValue;
        public String lblProbableValue;
        public String lblDocketedDateValue;
        public String lblAllocaturGrantedValue;
        public String lblAllocaturDocketValue;
        public String lblAllocaturOrderValue;

        public CellObject(SupremeCourtInformation scInformation, CourtCase courtCase) {
            // The appeal-from paragraph and the allocatur grant order are each stored as a list of
            // lines and joined into one string here.
            this.lblAppealFromValue = Utilities.stringFromArrayList(scInformation.appealOfParagraphLines);
            this.lblProbableValue = Utilities.dateString(scInformation.appealJurisdictionNotedDate);
            // The docketed date is the only value read from the case itself, which is why the
            // constructor takes the case as well as its supreme court information.
            this.lblDocketedDateValue = Utilities.dateString(courtCase.docketedDate);
            this.lblAllocaturGrantedValue = Utilities.dateString(scInformation.allocaturGrantDate);
            // Passed through unchanged, so a null docket number reaches setText as null.
            this.lblAllocaturDocketValue = scInformation.allocaturDocketNumber;
            this.lblAllocaturOrderValue = Utilities.stringFromArrayList(scInformation.allocaturGrantOrderLines);
        }
    }

    /**
     * The case must hold a non-null supremeCourtInformation, because the CellObject reads from it
     * directly.
     */
    public PACMSSupremeCourtInfoCell(int row, CourtCase courtCase) {
        this.row = row;
        this.courtCase = courtCase;
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View cell = inflater.inflate(R.layout.cell_pacms_supreme_court_info, parent, false);

        ViewHolder vh = new ViewHolder();
        vh.txtAppealFrom = (TextView) cell.findViewById(R.id.lblPACMS_SupremeCourt_AppealFrom);
        vh.txtProbableJurisdiction = (TextView) cell.findViewById(R.id.lblPACMS_SupremeCourt_ProbableNoted);
        vh.txtDocketedDate = (TextView) cell.findViewById(R.id.lblPACMS_SupremeCourt_DocketedDate);
        vh.txtAllocaturGranted = (TextView) cell.findViewById(R.id.lblPACMS_SupremeCourt_AllocaturGranted);
        vh.txtAllocaturDocket = (TextView) cell.findViewById(R.id.lblPACMS_SupremeCourt_AllocaturDocket);
        vh.txtAllocaturOrder = (TextView) cell.findViewById(R.id.lblPACMS_SupremeCourt_AllocaturGrantOrder);

        // Recomputed on every call, so the row reflects the model as it is when drawn.
        CellObject cellObject = new CellObject(this.courtCase.supremeCourtInformation, this.courtCase);
        vh.txtAppealFrom.setText(cellObject.lblAppealFromValue);
        vh.txtProbableJurisdiction.setText(cellObject.lblProbableValue);
        vh.txtDocketedDate.setText(cellObject.lblDocketedDateValue);
        vh.txtAllocaturGranted.setText(cellObject.lblAllocaturGrantedValue);
        vh.txtAllocaturDocket.setText(cellObject.lblAllocaturDocketValue);
        vh.txtAllocaturOrder.setText(cellObject.lblAllocaturOrderValue);

        cell.setTag(vh);

        return cell;
    }

    @Override
    public void populate() {

    }
}
