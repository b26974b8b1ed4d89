/*
 * Renders one row of a disposition-event table. Row 0 is a header recolored with the subheader
 * color, and row n shows courtCase.dispositionEvents.get(n - 1) as disposition text, a date and a
 * Yes/No presence flag. The inner DispositionSentencingCellObject builds those strings. When the
 * event has offense dispositions, it flags itself clickable and stores that list on the outer
 * cell. populate() runs it only for data rows to set isClickable, and cellView() runs it again to
 * fill in the text.
 */
package us.garnotor.docket.activities.cells.mdjs.disposition_sentencing;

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
import us.garnotor.docket.model.Dispositions.DispositionEvent;
import us.garnotor.docket.model.Offense.OffenseDisposition;

public class MDJSDispositionSentencingDetailsCell extends BaseCell implements ICellProtocol {

  /**
   * Null until a data row whose event has at least one offense disposition is processed; it then
   * refers to that event's own list.
   */
  public ArrayList<OffenseDisposition> offenseDispositionsData;

  private class DispositionSentencingCellObject {
    public String lblCaseDispositionValue;
    public String lblDateValue;
    public String lblWasDefendantPresentValue;

    public boolean _isClickable;

    public DispositionSentencingCellObject(DispositionEvent dispositionEvent) {
      this.lblCaseDispositionValue = dispositionEvent.disposition;
      this.lblDateValue = Utilities.dateString(dispositionEvent.dispositionDate);
      // A plain boolean, so the flag is always either "Yes" or "No".
      this.lblWasDefendantPresentValue = dispositionEvent.wasDefendantPresent ? "Yes" : "No";

      // The method is appended after a space only when it is present, so disposition "A" with
      // method "B" reads "A B", and with no method it reads just "A".
      if (dispositionEvent.dispositionMethod != null) {
        this.lblCaseDispositionValue += " " + dispositionEvent.dispositionMethod;
      }

      // An event with no offense dispositions leaves _isClickable false and leaves
      // offenseDispositionsData untouched.
      if (dispositionEvent.offenseDispositions.size() > 0) {
        this._isClickable = true;
        offenseDispositionsData = dispositionEvent.offenseDispositions;
      }
    }
  }

  /**
   * Stays false for the header row, since populate() skips row 0.
   */
  public boolean isClickable;

  public MDJSDispositionSentencingDetailsCell(int row, CourtCase courtCase) {
    this.row = row;
    this.courtCase = courtCase;
  }

  @Override
  public void populate() {

    // account for the header row being added when getting the offense disposition information
    if (this.row > 0) {
      this.isClickable = (new DispositionSentencingCellObject(this.courtCase.dispositionEvents.get(this.row - 1)))._isClickable;
    }
  }

  /**
   * Inflates a new view on every call instead of reusing convertView.
   */
  public View cellView(View convertView, LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.cell_mdjs_disposition_sentencing_details, container, false);

    ViewHolder holder = new ViewHolder();
    holder.txtCaseDisposition     = (TextView) view.findViewById(R.id.lblMDJS_DispositionSentencingDetails_Disposition);
    holder.txtDate                = (TextView) view.findViewById(R.id.lblMDJS_DispositionSentencingDetails_Date);
    holder.txtWasDefendantPresent = (TextView) view.findViewById(R.id.lblMDJS_DispositionSentencingDetails_DefedantPresent);

    if (this.row == 0) {
      // header cell
      view.setBackgroundColor(Color.parseColor(this.subHeaderColor));

      holder.txtCaseDisposition.setTextColor(Color.parseColor("#FFFFFF"));
      holder.txtDate.setTextColor(Color.parseColor("#FFFFFF"));
      holder.txtWasDefendantPresent.setTextColor(Color.parseColor("#FFFFFF"));
    } else {
      // account for the header row being added when getting the offense disposition information
      DispositionSentencingCellObject cellObject = new DispositionSentencingCellObject(this.courtCase.dispositionEvents.get(this.row - 1));
      holder.txtCaseDisposition.setText(cellObject.lblCaseDispositionValue);
      holder.txtDate.setText(cellObject.lblDateValue);
      holder.txtWasDefendantPresent.setText(cellObject.lblWasDefendantPresentValue);
    }

    view.setTag(holder);
    return view;
  }

  private static class ViewHolder {
    TextView txtCaseDisposition;
    TextView txtDate;
    TextView txtWasDefendantPresent;
  }
}
