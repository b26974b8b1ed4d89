/*
 * Shows the platform date picker, opened on the calendar's current date, and reports the result
 * back to a target fragment through its onActivityResult. A chosen date is formatted as MM/dd/yyyy
 * and sent with RESULT_OK under SELECTED_DATE_VALUE_EXTRA. The Clear button sends RESULT_OK with
 * an intent that lacks that extra. Cancelling sends RESULT_CANCELED with null data. Without a
 * target fragment set before the dialog is shown, none of these results is delivered.
 */
package us.garnotor.docket.activities.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Key of the formatted date in the result intent; a RESULT_OK intent without it means the date
     * was cleared.
     */
    public static final String SELECTED_DATE_VALUE_EXTRA = DatePickerDialogFragment.class.getCanonicalName() + ".selectedDateValue";

    /**
     * Set to the current time when the fragment is constructed; onCreateDialog reads it for the
     * picker's initial date, and onDateSet overwrites it with the chosen date.
     */
    private Calendar _calendar;

    public static DatePickerDialogFragment newInstance() {
        return new DatePickerDialogFragment();
    }

    public DatePickerDialogFragment() {
        _calendar = Calendar.getInstance();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int year = _calendar.get(Calendar.YEAR);
        int month = _calendar.get(Calendar.MONTH);
        int day = _calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dlgPicker = new DatePickerDialog(getActivity(), this, year, month, day);

        // neutral button clears the selected date
        dlgPicker.setButton(
                DatePickerDialog.BUTTON_NEUTRAL,
                "Clear",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCleared();
                    }
                }
        );

        dlgPicker.setCancelable(true);
        dlgPicker.setCanceledOnTouchOutside(true);

        return dlgPicker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (getTargetFragment() != null) {
            _calendar.set(Calendar.YEAR, year);
            // Calendar.MONTH is zero-based, like the picker's monthOfYear, so the value passes
            // through unchanged.
            _calendar.set(Calendar.MONTH, monthOfYear);
            _calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // A zero-based month index of 2 with day 5 formats as "03/05/" followed by the
            // four-digit year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

            String dateString = dateFormat.format(_calendar.getTime());

            Intent intent = new Intent();
            intent.putExtra(SELECTED_DATE_VALUE_EXTRA, dateString);

            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    private void onCleared() {
        if (getTargetFragment() != null) {
            // The empty intent carries no date extra, which tells the target that the date was
            // cleared.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getTargetFragment() != null) {
            // Reached by the back key or by touching outside the dialog. The Clear button
            // dismisses the dialog rather than cancelling it, so it never ends up here.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
    }
}
