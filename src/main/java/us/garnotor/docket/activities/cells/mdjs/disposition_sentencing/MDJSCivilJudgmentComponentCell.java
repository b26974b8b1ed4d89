/*
 * Renders one row of a civil judgment's component table for the judgment passed to the
 * constructor. Row 0 is a header that only recolors its view. Row n shows components.get(n - 1) as
 * a type name and three formatted amounts. populate() does nothing, so this cell exposes no
 * clickability flag and shares no data.
 */
package us.garnotor.docket.activities.cells.mdjs.disposition_sentencing;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CivilJudgment.CivilJudgment;
import us.garnotor.docket.model.CivilJudgment.CivilJudgmentComponent;
import us.garnotor.docket.model.CourtCase;

public class MDJSCivilJudgmentComponentCell extends BaseCell implements ICellProtocol {

  private static class ViewHolder {
    TextView txtType;
    TextView txtAmount;
    TextView txtDepositAmount;
    TextView txtAdjustedAmount;
  }

  /**
   * Copies typeName as it stands, so it can carry the "*" prefix that
   * MDJSCivilDispositionJudgmentDetailsCell writes once it has processed the same jointly and
   * severally owed judgment.
   */
  private class CellObject {
    public String lblTypeValue;
    public String lblAmountValue;
    public String lblDepositAmountValue;
    public String lblAdjustedAmountValue;

    public CellObject(CivilJudgmentComponent judgmentComponent) {
      this.lblTypeValue = judgmentComponent.typeName;
      this.lblAmountValue = Utilities.moneyString(judgmentComponent.amount);
      this.lblDepositAmountValue = Utilities.moneyString(judgmentComponent.depositApplied);
      this.lblAdjustedAmountValue = Utilities.moneyString(judgmentComponent.adjustedAmount);
    }
  }
  /**
   * Supplies the component list; it is null until the constructor sets it, and every data row
   * dereferences it.
   */
  CivilJudgment _judgment = null;

  public MDJSCivilJudgmentComponentCell(int row, CourtCase courtCase, CivilJudgment judgment) {
    this.row = row;
    this.courtCase = courtCase;
    this._judgment = judgment;
  }

  /**
   * A fresh view is inflated on every call, and convertView is not reused.
   */
  public View cellView(View convertView, LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.cell_mdjs_civil_judgment_component, container, false);

    ViewHolder holder = new ViewHolder();
    holder.txtType =          (TextView) view.findViewById(R.id.lblMDJS_CivilJudgmentComponent_Type);
    holder.txtAmount =        (TextView) view.findViewById(R.id.lblMDJS_CivilJudgmentComponent_Amount);
    holder.txtDepositAmount = (TextView) view.findViewById(R.id.lblMDJS_CivilJudgmentComponent_DepositAmount);
    holder.txtAdjustedAmount= (TextView) view.findViewById(R.id.lblMDJS_CivilJudgmentComponent_AdjustedAmount);

    // The header row sets only colors and no text, and it never touches _judgment.
    if (this.row == 0) {
      //Header
      view.setBackgroundColor(Color.parseColor(subHeaderColor));
      holder.txtType.setTextColor(Color.parseColor("#FFFFFF"));
      holder.txtAmount.setTextColor(Color.parseColor("#FFFFFF"));
      holder.txtDepositAmount.setTextColor(Color.parseColor("#FFFFFF"));
      holder.txtAdjustedAmount.setTextColor(Color.parseColor("#FFFFFF"));
    } else {
      // account for the header row being added when getting the civil judgment information
      CellObject cellObject = new CellObject(this._judgment.components.get(this.row - 1));

      holder.txtType.setText(cellObject.lblTypeValue);
      holder.txtAmount.setText(cellObject.lblAmountValue);
      holder.txtDepositAmount.setText(cellObject.lblDepositAmountValue);
      holder.txtAdjustedAmount.setText(cellObject.lblAdjustedAmountValue);
    }
    view.setTag(holder);
    return view;
  }

  /**
   * There is nothing to precompute, because all of the formatting happens in cellView().
   */
  @Override
  public void populate() {
  }
}
