/*
 * Renders one civil disposition of a court case as a row of seven labelled text fields. The
 * constructor records the row and case on the BaseCell fields. cellView then takes the disposition
 * at that row, has DispositionsCellObject turn it into display strings, and copies those strings
 * into the text views found in the freshly inflated layout. populate does nothing, so cellView
 * works directly from the constructor's state.
 */
package us.garnotor.docket.activities.cells.mdjs.disposition_sentencing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Dispositions.CivilDisposition;

public class MDJSDispositionsCellCVLT extends BaseCell implements ICellProtocol {

    public MDJSDispositionsCellCVLT(int row, CourtCase courtCase) {
        this.row = row;
        this.courtCase = courtCase;
    }

    /**
     * Converts a CivilDisposition into ready-to-show strings in one place, so cellView only has to
     * copy fields. Missing plaintiff or defendant name objects become empty strings, and the two
     * possession flags become "Yes" or "No".
     */
    private class DispositionsCellObject {
        public String lblDocketNumberValue;
        public String lblPlaintiffValue;
        public String lblDefendantValue;
        public String lblDispositionValue;
        public String lblDispositionDateValue;
        public String lblGrantPossessionValue;
        public String lblGrantPossessionLongValue;

        public DispositionsCellObject(CivilDisposition civilDisposition) {
            lblDocketNumberValue = civilDisposition.courtCase.docketNumber;
            // Only a null name object is replaced by an empty string; a non-null name object
            // passes its displayName through unchanged.
            lblPlaintiffValue =
                    civilDisposition.plaintiffName != null
                            ? civilDisposition.plaintiffName.displayName : "";
            lblDefendantValue =
                    civilDisposition.defendantName != null
                            ? civilDisposition.defendantName.displayName : "";
            lblDispositionValue = civilDisposition.disposition;
            lblDispositionDateValue = Utilities.dateString(civilDisposition.dispositionDateTime);
            // Each flag maps true to "Yes" and false to "No". For example, a disposition that
            // grants possession but not on an unsatisfied judgment shows "Yes" and then "No".
            lblGrantPossessionValue = civilDisposition.grantsPossession ? "Yes" : "No";
            lblGrantPossessionLongValue =
                    civilDisposition.grantPossessionIfJudgmentNotSatisfied ? "Yes" : "No";
        }
    }

    /**
     * Holds the seven text views looked up from the inflated layout; cellView stores it as the
     * cell view's tag once they are filled.
     */
    private static class ViewHolder {
        TextView txtDocketNumber;
        TextView txtPlaintiff;
        TextView txtDefendant;
        TextView txtDisposition;
        TextView txtDispositionDate;
        TextView txtGrantPossession;
        TextView txtGrantPossessionLong;
    }

    public boolean isClickable = false;

    @Override
    public void populate() {

    }

    @Override
    public View cellView(View reuseView, LayoutInflater inflater, ViewGroup parent) {
        View cell = inflater.inflate(R.layout.cell_mdjs_dispositions_cvlt, parent, false);
        // This cell has no header row, unlike the offense and sentencing cells. Row indexes
        // civilDispositions directly, so row 0 shows the first disposition and row must be below
        // the list's size.
        DispositionsCellObject cellObject = new DispositionsCellObject(courtCase.civilDispositions.get(row));
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.txtDocketNumber = (TextView) cell.findViewById(R.id.lblMDJS_DispositionsCVLT_DocketNumber);
        viewHolder.txtPlaintiff = (TextView) cell.findViewById(R.id.lblMDJS_DispositionsCVLT_Plaintiff);
        viewHolder.txtDefendant = (TextView) cell.findViewById(R.id.lblMDJS_DispositionsCVLT_Defendant);
        viewHolder.txtDisposition = (TextView) cell.findViewById(R.id.lblMDJS_DispositionsCVLT_Disposition);
        viewHolder.txtDispositionDate = (TextView) cell.findViewById(R.id.lblMDJS_DispositionsCVLT_DispositionDate);
        viewHolder.txtGrantPossession = (TextView) cell.findViewById(R.id.lblMDJS_DispositionsCVLT_GrantPossession);
        viewHolder.txtGrantPossessionLong = (TextView) cell.findViewById(R.id.lblMDJS_DispositionsCVLT_GrantPossessionLong);
        viewHolder.txtDocketNumber.setText(cellObject.lblDocketNumberValue);
        viewHolder.txtPlaintiff.setText(cellObject.lblPlaintiffValue);
        viewHolder.txtDefendant.setText(cellObject.lblDefendantValue);
        viewHolder.txtDisposition.setText(cellObject.lblDispositionValue);
        viewHolder.txtDispositionDate.setText(cellObject.lblDispositionDateValue);
        viewHolder.txtGrantPossession.setText(cellObject.lblGrantPossessionValue);
        viewHolder.txtGrantPossessionLong.setText(cellObject.lblGrantPossessionLongValue);
        cell.setTag(viewHolder);
        return cell;
    }
}
