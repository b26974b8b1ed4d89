/*
 * Builds an alert dialog whose title, message and button labels come from the arguments bundle
 * that newInstance fills, and reports the outcome to a target fragment through its
 * onActivityResult. The positive button sends RESULT_OK with an intent carrying the optional
 * Serializable payload under DATA_EXTRA. The negative button and a cancel both send
 * RESULT_CANCELED with a null intent. Results reach a caller only if it called setTargetFragment
 * before showing the dialog; otherwise the buttons just close it.
 */
package us.garnotor.docket.activities.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.Serializable;

public class AlertDialogFragment extends DialogFragment
{
	/**
	 * Public so the target fragment can read the payload back out of the result intent with the
	 * same key the positive button writes.
	 */
	public static final String DATA_EXTRA = ProgressDialogFragment.class.getCanonicalName() + ".data";
	
	private static final String TITLE_EXTRA = ProgressDialogFragment.class.getCanonicalName() + ".title";
	private static final String MESSAGE_EXTRA = ProgressDialogFragment.class.getCanonicalName() + ".message";
	private static final String POSITIVE_BUTTON_EXTRA = ProgressDialogFragment.class.getCanonicalName() + ".positiveButton";
	private static final String NEGATIVE_BUTTON_EXTRA = ProgressDialogFragment.class.getCanonicalName() + ".negativeButton";
	
	public static AlertDialogFragment newInstance(String title, String message)
	{
		// Gives an "OK" positive button and no negative button, which makes the dialog
		// non-cancelable (see onCreateDialog).
		return newInstance(title, message, "OK", null, null);
	}
	
	public static AlertDialogFragment newInstance(String title, String message, String positiveButton, String negativeButton)
	{
		return newInstance(title, message, positiveButton, negativeButton, null);
	}

	public static AlertDialogFragment newInstance(String title, String message, String positiveButton, String negativeButton, Serializable data)
	{
		AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
		
		Bundle bundle = new Bundle();
		bundle.putString(TITLE_EXTRA, title);
		bundle.putString(MESSAGE_EXTRA, message);
		bundle.putString(POSITIVE_BUTTON_EXTRA, positiveButton);
		bundle.putString(NEGATIVE_BUTTON_EXTRA, negativeButton);
		// data may be null, in which case the positive result intent carries null under
		// DATA_EXTRA.
		bundle.putSerializable(DATA_EXTRA, data);
		
		alertDialogFragment.setArguments(bundle);
		
		return alertDialogFragment;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
			.setTitle(getArguments().getString(TITLE_EXTRA))
			.setMessage(getArguments().getString(MESSAGE_EXTRA))
			.setPositiveButton(getArguments().getString(POSITIVE_BUTTON_EXTRA), new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					// The target is null when the caller never set one; the click then only
					// dismisses the dialog.
					if (getTargetFragment() != null)
					{
						Intent intent = new Intent();
						intent.putExtra(DATA_EXTRA, getArguments().getSerializable(DATA_EXTRA));
						getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
					}
				}
			});

		String negativeButtonText = getArguments().getString(NEGATIVE_BUTTON_EXTRA);
		// A null negative label means no negative button, so the positive button becomes the only
		// way to close the dialog.
		if (negativeButtonText != null)
		{
			builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					returnCancelled();
				}
			});	
		}
		else
		{
			// DialogFragment applies its own flag to the dialog, so the flag is set there.
			setCancelable(false);
		}
		
		AlertDialog alertDialog = builder.create();
		// Touching outside never closes the dialog, whether or not a negative button exists.
		alertDialog.setCanceledOnTouchOutside(false);

		return alertDialog;
	}
	
	@Override
	public void onCancel(DialogInterface dialog)
	{
		super.onCancel(dialog);
		
		// Back-press cancellation reports the same RESULT_CANCELED as the negative button, so the
		// target handles both in one branch.
		returnCancelled();
	}
	
	private void returnCancelled()
	{
		if (getTargetFragment() != null)
		{
			getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
		}
	}
}
