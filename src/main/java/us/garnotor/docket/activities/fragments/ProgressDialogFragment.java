/*
 * Shows a progress dialog whose title and message come from its arguments. Any cancellation is
 * reported to a target fragment as RESULT_CANCELED with null data. With showCancel, both the
 * Cancel button and the back key report cancellation; without it, the dialog cannot be cancelled
 * by the user. Touching outside never cancels it in either case.
 */
package us.garnotor.docket.activities.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment
{
    private static final String TITLE_EXTRA = ProgressDialogFragment.class.getCanonicalName() + ".title";
    private static final String MESSAGE_EXTRA = ProgressDialogFragment.class.getCanonicalName() + ".message";
    private static final String SHOW_CANCEL_EXTRA = ProgressDialogFragment.class.getCanonicalName() + ".showCancel";

    /**
     * Values go into the arguments so they are still available when the dialog is recreated.
     */
    public static ProgressDialogFragment newInstance(String title, String message, boolean showCancel) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();

        Bundle args = new Bundle();
        args.putString(TITLE_EXTRA, title);
        args.putString(MESSAGE_EXTRA, message);
        args.putBoolean(SHOW_CANCEL_EXTRA, showCancel);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        ProgressDialog pDlg = new ProgressDialog(getActivity());
        pDlg.setTitle(getArguments().getString(TITLE_EXTRA));
        pDlg.setMessage(getArguments().getString(MESSAGE_EXTRA));
        if (getArguments().getBoolean(SHOW_CANCEL_EXTRA)) {
            // A button click dismisses the dialog without calling onCancel, so this call is the
            // only report sent for the Cancel button.
            pDlg.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    getString(android.R.string.cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            returnCancelled();
                        }
                    }
            );
        }
        else {
            // DialogFragment applies its own flag to the dialog, so the flag is set there.
            setCancelable(false);
        }
        // Applied in both branches, so touching outside never dismisses the dialog even when
        // Cancel is offered.
        pDlg.setCanceledOnTouchOutside(false);

        return pDlg;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
        // Reached by the back key when the fragment is cancelable.
        returnCancelled();
    }

    private void returnCancelled()
    {
        // With no target fragment set, cancellation is not reported to anyone.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
    }
}
