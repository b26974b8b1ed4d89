/*
 * Renders one judge-ordered condition of a sentence template as a two-label cell showing the
 * condition's period and its text. The template comes in at construction, and row indexes its
 * sentenceEventConditions directly, with no header row. populate does nothing.
 */
package us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.SentenceEvent.SentenceEventCondition;
import us.garnotor.docket.model.SentenceEvent.SentenceTemplate;

public class CPCMSJudgeOrderedConditionCell extends BaseCell implements ICellProtocol {

    /**
     * The template whose sentence event conditions are listed. In the penalties cell,
     * sentenceTemplates fills this list from the sentence, not from the individual sentence type.
     */
    SentenceTemplate _template;

    public CPCMSJudgeOrderedConditionCell(int _row, CourtCase _case, SentenceTemplate _t)
    {
        row = _row;
        courtCase = _case;
        _template = _t;
    }

    @Override
    public void populate() {

    }

    @Override
    public View cellView(View reuseIdentifier, LayoutInflater inflater, ViewGroup parent) {

        View view = inflater.inflate(R.layout.cell_cpcms_judge_ordered_condition,parent,false);

        ViewHolder holder = new ViewHolder();
        holder.txtPeriod = (TextView) view.findViewById(R.id.lblCPCMS_JudgeConditions_Period);
        holder.txtCondition = (TextView) view.findViewById(R.id.lblCPCMS_JudgeConditions_Condition);

        // Row 0 shows the first condition, and row must be below the list's size.
        CellObject cellObject = new CellObject(this._template.sentenceEventConditions.get(row));
        holder.txtPeriod.setText(cellObject.lblPeriodValue);
        holder.txtCondition.setText(cellObject.lblConditionValue);

        view.setTag(holder);

        return view;
    }

    private static class ViewHolder
    {
        TextView txtPeriod;
        TextView txtCondition;
    }

    private class CellObject
    {
        public String lblPeriodValue;
        public String lblConditionValue;

        /**
         * Both strings are taken as stored, without any date or text formatting.
         */
        public CellObject(SentenceEventCondition _condition) {
            lblPeriodValue = _condition.period;
            lblConditionValue = _condition.conditionText;
        }
    }

}
