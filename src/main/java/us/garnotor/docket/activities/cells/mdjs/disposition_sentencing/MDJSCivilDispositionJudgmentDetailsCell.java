/*
 * Renders one civil-judgment summary row, reading courtCase.civilJudgments.get(row) directly with
 * no header-row offset. The inner CivilDispositionJudgmentDetailsCellObject formats the dates,
 * money, party lists and the split of liability. When the judgment has components, it prefixes
 * each component type with an asterisk for jointly and severally owed judgments and hands the
 * component list to the outer cell. populate() and cellView() each build that object for the same
 * row, so the marking has to tolerate running more than once.
 */
package us.garnotor.docket.activities.cells.mdjs.disposition_sentencing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CivilJudgment.CivilJudgment;
import us.garnotor.docket.model.CivilJudgment.CivilJudgmentComponent;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Participant.ParticipantName;

public class MDJSCivilDispositionJudgmentDetailsCell extends BaseCell implements ICellProtocol {
  /**
   * Set only when the row's judgment has components; otherwise it stays null rather than empty.
   */
  public ArrayList<CivilJudgmentComponent> civilJudgmentComponentsData;

  public boolean isClickable;


  public MDJSCivilDispositionJudgmentDetailsCell(int row, CourtCase courtCase) {
    this.row = row;
    this.courtCase = courtCase;
  }

  @Override
  public void populate() {
    // Unlike the cells with a header row, row indexes the judgment list as it is, so row 0 is the
    // first judgment.
    this.isClickable = (new CivilDispositionJudgmentDetailsCellObject(this.courtCase.civilJudgments.get(this.row)))._isClickable;
  }

  /**
   * Inflates a new view on every call and ignores convertView.
   */
  public View cellView(View convertView, LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.cell_mdjs_civil_disposition_judgment_details, container, false);

    ViewHolder holder = new ViewHolder();
    holder.txtDispositionDate         = (TextView) view.findViewById(R.id.lblMDJS_CivilDispoJudgmentDetails_DispositionDate);
    holder.txtDefendants              = (TextView) view.findViewById(R.id.lblMDJS_CivilDispoJudgmentDetails_Defendants);
    holder.txtDisposition             = (TextView) view.findViewById(R.id.lblMDJS_CivilDispoJudgmentDetails_Disposition);
    holder.txtJointSeveralLiability   = (TextView) view.findViewById(R.id.lblMDJS_CivilDispoJudgmentDetails_JointSeveralLiability);
    holder.txtIndividialLiability     = (TextView) view.findViewById(R.id.lblMDJS_CivilDispoJudgmentDetails_IndividualLiability);
    holder.txtNetJudgment             = (TextView) view.findViewById(R.id.lblMDJS_CivilDispoJudgmentDetails_NetJudgment);
    holder.txtMonthlyRent             = (TextView) view.findViewById(R.id.lblMDJS_CivilDispoJudgmentDetails_MonthlyRent);
    holder.txtPlaintiffs              = (TextView) view.findViewById(R.id.lblMDJS_CivilDispoJudgmentDetails_Plainiffs);

    // This second construction runs the asterisk marking again, and the startsWith guard keeps it
    // from stacking.
    CivilDispositionJudgmentDetailsCellObject cellObject = new CivilDispositionJudgmentDetailsCellObject(this.courtCase.civilJudgments.get(this.row));
    holder.txtDispositionDate.setText(cellObject.lblDispositionDateValue);
    holder.txtDefendants.setText(cellObject.lblDefendantsValue);
    holder.txtDisposition.setText(cellObject.lblDispositionValue);
    holder.txtJointSeveralLiability.setText(cellObject.lblJointSeveralLiabilityValue);
    holder.txtIndividialLiability.setText(cellObject.lblIndividualLiabilityValue);
    holder.txtNetJudgment.setText(cellObject.lblNetJudgmentValue);
    holder.txtMonthlyRent.setText(cellObject.lblMonthlyRentValue);
    holder.txtPlaintiffs.setText(cellObject.lblPlaintiffsValue);

    view.setTag(holder);

    return view;
  }

  private static class ViewHolder {
    TextView txtDispositionDate;
    TextView txtDefendants;
    TextView txtDisposition;
    TextView txtJointSeveralLiability;
    TextView txtIndividialLiability;
    TextView txtNetJudgment;
    TextView txtMonthlyRent;
    TextView txtPlaintiffs;
  }

  private class CivilDispositionJudgmentDetailsCellObject {
    public String lblDispositionDateValue;
    public String lblMonthlyRentValue;
    public String lblDefendantsValue;
    public String lblPlaintiffsValue;
    public String lblDispositionValue;
    public String lblJointSeveralLiabilityValue;
    public String lblIndividualLiabilityValue;
    public String lblNetJudgmentValue;

    public boolean _isClickable;

    public CivilDispositionJudgmentDetailsCellObject(CivilJudgment civilJudgment) {
      this.lblDispositionDateValue = Utilities.dateString(civilJudgment.dispositionDateTime);
      this.lblMonthlyRentValue     = Utilities.moneyString(civilJudgment.monthlyRentAmount);
      this.lblDefendantsValue      = this.stringByInsertingSemiColon(civilJudgment.defendantNames);
      this.lblPlaintiffsValue      = this.stringByInsertingSemiColon(civilJudgment.plaintiffNames);
      this.lblDispositionValue     = civilJudgment.disposition;

      // The whole total goes into exactly one of the two liability columns: with
      // isJointlySeverally true, the joint column shows the formatted total and the individual
      // column shows "$0.00", and with it false the two swap.
      this.lblIndividualLiabilityValue = civilJudgment.isJointlySeverally ? "$0.00" : Utilities.moneyString(civilJudgment.totalJudgmentAmount);
      this.lblJointSeveralLiabilityValue = civilJudgment.isJointlySeverally ? Utilities.moneyString(civilJudgment.totalJudgmentAmount) : "$0.00";
      // The net judgment shows the total whichever liability column received it.
      this.lblNetJudgmentValue = Utilities.moneyString(civilJudgment.totalJudgmentAmount);

      // The asterisk is written into the component objects themselves, once. The list is stored
      // on the cell by reference.
      if (civilJudgment.components.size() > 0) {
        // mark jointly and severally owed components with an asterisk
        for (CivilJudgmentComponent judgment : civilJudgment.components) {
          // The startsWith check stops a second pass from turning "*Rent" into "**Rent";
          // components of a judgment that is not joint and several are never marked.
          if (civilJudgment.isJointlySeverally && !judgment.typeName.startsWith("*")) {
            judgment.typeName = "*" + judgment.typeName;
          }
        }
        // Stored by reference, so the marked type names are what later readers of this list see.
        civilJudgmentComponentsData = civilJudgment.components;
        this._isClickable = true;
      }
    }

    /**
     * Joins display names with "; " between them, so A, B, C give "A; B; C", one name gives just
     * that name, and an empty list gives "".
     */
    private String stringByInsertingSemiColon(ArrayList<ParticipantName> names) {
      StringBuilder stringBuilder = new StringBuilder();
      for (int i = 0; i < names.size(); i++) {
        ParticipantName person = names.get(i);
        if (i == names.size() - 1) {
          stringBuilder.append(person.displayName);
        } else {
          stringBuilder.append(person.displayName + "; ");
        }
      }
      return stringBuilder.toString();
    }
  }
}
