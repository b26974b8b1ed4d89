/*
 * Renders a case's disposition events as a table. Position 0 is a header row, and each later
 * position shows one DispositionEvent taken from dispositionEvents at row minus 1. Building a
 * DispositionSentencingPenaltiesCellObject produces the four label strings and also sets this
 * cell's offenseDispositionsData and sentenceTemplates. For that reason populate builds one up
 * front for callers that need those lists before a view exists. sentenceTemplates flattens the
 * event's offense dispositions, their sentences and each sentence's types into one
 * SentenceTemplate per sentence type.
 */
package us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties;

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
import us.garnotor.docket.model.Offense.OffenseSentence;
import us.garnotor.docket.model.Offense.OffenseSentenceCondition;
import us.garnotor.docket.model.Offense.OffenseSentenceType;
import us.garnotor.docket.model.SentenceEvent.SentenceEventCondition;
import us.garnotor.docket.model.SentenceEvent.SentenceTemplate;

public class CPCMSDispositionSentencingPenaltiesCell extends BaseCell implements ICellProtocol {

    /**
     * Both fields stay empty until populate or cellView handles a data row. After that,
     * offenseDispositionsData points at the event's own list, while sentenceTemplates holds a
     * newly built list.
     */
    public ArrayList<OffenseDisposition> offenseDispositionsData = new ArrayList<OffenseDisposition>();
    public ArrayList<SentenceTemplate> sentenceTemplates = new ArrayList<SentenceTemplate>();

    public CPCMSDispositionSentencingPenaltiesCell(int _row, CourtCase _case)
    {
        row = _row;
        courtCase = _case;
    }

    @Override
    public void populate() {
        // Row 0 is the header and has no event. Row 1 maps to dispositionEvents.get(0).
        if (row > 0)
        {
            // Building the cell object fills sentenceTemplates and offenseDispositionsData
            new DispositionSentencingPenaltiesCellObject(this.courtCase.dispositionEvents.get(row - 1));
        }
    }

    @Override
    public View cellView(View reuseIdentifier, LayoutInflater inflater, ViewGroup parent) {

        View view = inflater.inflate(R.layout.cell_cpcms_disposition_sentencing_penalties,parent,false);

        ViewHolder holder = new ViewHolder();
        holder.txtDisposition = (TextView) view.findViewById(R.id.lblCPCMS_DispositionSentencingPenalties_Disposition);
        holder.txtEvent = (TextView) view.findViewById(R.id.lblCPCMS_DispositionSentencingPenalties_Event);
        holder.txtDate = (TextView) view.findViewById(R.id.lblCPCMS_DispositionSentencingPenalties_Date);
        holder.txtFinal = (TextView) view.findViewById(R.id.lblCPCMS_DispositionSentencingPenalties_FinalDisp);

        // The header row only recolors the layout's labels, and no event is read for it.
        if (row == 0)
        {
            view.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtDisposition.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtEvent.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtDate.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtFinal.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else {
            DispositionSentencingPenaltiesCellObject cellObject = new DispositionSentencingPenaltiesCellObject(this.courtCase.dispositionEvents.get(row - 1));

            holder.txtDisposition.setText(cellObject.lblDispositionValue);
            holder.txtEvent.setText(cellObject.lblEventValue);
            holder.txtDate.setText(cellObject.lblDateValue);
            holder.txtFinal.setText(cellObject.lblFinalValue);
        }
        view.setTag(holder);

        return view;
    }

    private static class ViewHolder
    {
        TextView txtDisposition;
        TextView txtEvent;
        TextView txtDate;
        TextView txtFinal;
    }

    /**
     * Inner and non-static, so its constructor can assign the outer cell's sentenceTemplates and
     * offenseDispositionsData.
     */
    private class DispositionSentencingPenaltiesCellObject
    {
        public String lblDispositionValue;
        public String lblEventValue;
        public String lblDateValue;
        public String lblFinalValue;

        public DispositionSentencingPenaltiesCellObject(DispositionEvent _event) {

            // Templates are rebuilt from the event on every construction, and each new list
            // replaces the one held before.
            sentenceTemplates = sentenceTemplates(_event);

            // The presence note is added only for a final event. A non-final event shows the bare
            // disposition even when the defendant was present. For example, a final "Guilty Plea"
            // with the defendant present shows "Guilty Plea (Defendant Was Present)".
            if (_event.isFinal && _event.wasDefendantPresent)
                lblDispositionValue = _event.disposition + " (Defendant Was Present)";
            else
                lblDispositionValue = _event.disposition;

            lblEventValue = _event.caseNextEvent;
            lblDateValue = Utilities.dateString(_event.dispositionDate);
            lblFinalValue = _event.isFinal ? "Final" : "Not Final";
            offenseDispositionsData = _event.offenseDispositions;

        }
    }

    /**
     * Walks offense dispositions, then their sentences, then each sentence's types, and emits one
     * template per type in that nesting order. For example, two dispositions, the first with one
     * sentence of two types and the second with one sentence of one type, yield three templates.
     * Event-level fields (final flag, disposing authority) repeat on every template, and
     * sentence-level fields repeat on every type of that sentence. An event with no dispositions,
     * sentences or types gives an empty list.
     */
    public ArrayList<SentenceTemplate> sentenceTemplates(DispositionEvent dispositionEvent)
    {
        ArrayList<SentenceTemplate> list = new ArrayList<SentenceTemplate>();

        for(OffenseDisposition offenseDisposition : dispositionEvent.offenseDispositions)
        {
            for (OffenseSentence offenseSentence : offenseDisposition.sentences)
            {
                for (OffenseSentenceType offenseSentenceType : offenseSentence.sentenceTypes)
                {
                    SentenceTemplate sentenceTemplate = new SentenceTemplate();
                    sentenceTemplate.caseSystem = offenseDisposition.ID.caseSystem;
                    sentenceTemplate.offenseDispositionID = offenseDisposition.ID.ID;
                    sentenceTemplate.isEventFinal = dispositionEvent.isFinal;
                    sentenceTemplate.disposingAuthority = dispositionEvent.disposingAuthority;
                    sentenceTemplate.sentenceDate = offenseSentence.eventDate;
                    // creditForTimeServed is compared with null, so it is a boxed number. A
                    // missing credit becomes an empty string, and a credit of 30 becomes "30".
                    sentenceTemplate.creditTimeServed = offenseSentenceType.creditForTimeServed != null ? Integer.toString(offenseSentenceType.creditForTimeServed) : "";
                    sentenceTemplate.sentenceType = offenseSentenceType.sentenceType;
                    sentenceTemplate.startDate = offenseSentenceType.startDateTime;

                    // A single period takes precedence. Otherwise the minimum and the maximum are
                    // each written followed by a newline, so min "1 Year" and max "2 Years" give
                    // "1 Year\n2 Years\n", and if both are missing the result is an empty string.
                    if (offenseSentenceType.period != null)
                        sentenceTemplate.sentencePeriod = offenseSentenceType.period;
                    else
                    {
                        StringBuilder builder = new StringBuilder();
                        if (offenseSentenceType.minPeriod != null)
                            builder.append(offenseSentenceType.minPeriod + "\n");
                        if (offenseSentenceType.maxPeriod != null)
                            builder.append(offenseSentenceType.maxPeriod + "\n");

                        if (offenseSentenceType.period != null)
                            builder.append(offenseSentenceType.period);

                        sentenceTemplate.sentencePeriod = builder.toString();
                    }

                    // Conditions are added to a new list, so adding to or removing from the
                    // template's list leaves the model's list unchanged. The condition objects
                    // themselves are shared.
                    ArrayList<OffenseSentenceCondition> conditions = new ArrayList<OffenseSentenceCondition>();
                    for(OffenseSentenceCondition osC : offenseSentenceType.conditions)
                        conditions.add(osC);

                    sentenceTemplate.conditions = conditions;

                    // Sentence event conditions belong to the sentence, not the type, so every
                    // type of the same sentence receives its own list holding the same conditions.
                    ArrayList<SentenceEventCondition> sentenceConditions = new ArrayList<SentenceEventCondition>();
                    for(SentenceEventCondition c : offenseSentence.conditions)
                        sentenceConditions.add(c);

                    sentenceTemplate.sentenceEventConditions = sentenceConditions;

                    list.add(sentenceTemplate);
                }

            }
        }

        return list;
    }
}
