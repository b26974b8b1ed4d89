/*
 * Renders one civil-disposition row for each index of courtCase.civilDispositions, with no header
 * row, so row 0 is the first disposition. The inner DispositionsCellObject turns a
 * CivilDisposition into five display strings. cellView() inflates the layout, fills the holder and
 * tags the view with it, and populate() does no work.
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

public class MDJSDispositionsCell extends BaseCell implements ICellProtocol {

  private class DispositionsCellObject {
    public String lblDocketNumberValue;
    public String lblPlaintiffValue;
    public String lblDefendantValue;
    public String lblDispositionValue;
    public String lblDispositionDateValue;

    /**
     * Reads the docket number through the disposition's own courtCase link, not through the cell's
     * courtCase field.
     */
    public DispositionsCellObject(CivilDisposition civilDisposition) {
      this.lblDocketNumberValue = civilDisposition.courtCase.docketNumber;
      // A missing plaintiff or defendant name shows as an empty string instead of being
      // dereferenced for displayName.
      this.lblPlaintiffValue = civilDisposition.plaintiffName != null ? civilDisposition.plaintiffName.displayName : "";
      this.lblDefendantValue = civilDisposition.defendantName != null ? civilDisposition.defendantName.displayName : "";
      this.lblDispositionValue = civilDisposition.disposition;
      this.lblDispositionDateValue = Utilities.dateString(civilDisposition.dispositionDateTime);
    }
  }


  // cells on this screen aren't clickable.
  public boolean isClickable = false;

  public MDJSDispositionsCell(int row, CourtCase courtCase) {
    this.row = row;
    this.courtCase = courtCase;
  }

  @Override
  public void populate() {
    // this screen shouldn't have an active cell.
  }

  /**
   * Inflates a fresh view on every call, ignoring convertView, and indexes civilDispositions by
   * row with no offset.
   */
  public View cellView(View convertView, LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.cell_mdjs_dispositions, container, false);

    DispositionsCellObject cellObject = new DispositionsCellObject(this.courtCase.civilDispositions.get(this.row));

    ViewHolder holder = new ViewHolder();
    holder.txtDocketNumber = (TextView) view.findViewById(R.id.lblMDJS_Dispositions_DocketNumber);
    holder.txtPlaintiff = (TextView) view.findViewById(R.id.lblMDJS_Dispositions_Plaintiff);
    holder.txtDefendant = (TextView) view.findViewById(R.id.lblMDJS_Dispositions_Defendant);
    holder.txtDisposition = (TextView) view.findViewById(R.id.lblMDJS_Dispositions_Disposition);
    holder.txtDispositionDate = (TextView) view.findViewById(R.id.lblMDJS_Dispositions_DispositionDate);

    holder.txtDocketNumber.setText(cellObject.lblDocketNumberValue);
    holder.txtPlaintiff.setText(cellObject.lblPlaintiffValue);
    holder.txtDefendant.setText(cellObject.lblDefendantValue);
    holder.txtDisposition.setText(cellObject.lblDispositionValue);
    holder.txtDispositionDate.setText(cellObject.lblDispositionDateValue);

    // The holder is attached to the view, although this class never reads a tag back.
    view.setTag(holder);

    return view;
  }

  private static class ViewHolder {
    TextView txtDocketNumber;
    TextView txtPlaintiff;
    TextView txtDefendant;
    TextView txtDisposition;
    TextView txtDispositionDate;
  }
}
