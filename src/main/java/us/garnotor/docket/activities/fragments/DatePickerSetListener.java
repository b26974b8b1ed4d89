/*
 * Dialog button listener that reads the year, month and day currently shown in a DatePickerDialog
 * and passes them to the fragment's onDateSet, as if the picker had confirmed a date itself.
 * onClick casts the dialog, so the listener works only on a DatePickerDialog.
 */
package us.garnotor.docket.activities.fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

class DatePickerSetListener implements DialogInterface.OnClickListener{
    final DatePickerDialogFragment fragment;

    DatePickerSetListener(DatePickerDialogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DatePickerDialog datePickerDialog = (DatePickerDialog) dialog;
        DatePicker datePicker = datePickerDialog.getDatePicker();
        this.fragment.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
    }
}
