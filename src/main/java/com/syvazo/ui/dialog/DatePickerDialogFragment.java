/*
 * Shows a platform date picker preset to a given day and passes the chosen date to a listener set
 * by the caller. newInstance packs the year, month and day into the arguments, and onCreateDialog
 * reads them back. The listener must be set before the dialog is built.
 */
package com.syvazo.ui.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment {

	private DatePickerDialog.OnDateSetListener dateSetListener;

	public static DatePickerDialogFragment newInstance(Calendar now) {
		DatePickerDialogFragment dialog = new DatePickerDialogFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("year", now.get(Calendar.YEAR));
		// Calendar months are zero-based, and DatePickerDialog expects the same zero-based month,
		// so no adjustment is needed.
		arguments.putInt("month", now.get(Calendar.MONTH));
		arguments.putInt("day", now.get(Calendar.DAY_OF_MONTH));
		dialog.setArguments(arguments);
		dialog.setRetainInstance(true);
		return dialog;
	}

	public void setDateSetListener(DatePickerDialog.OnDateSetListener dateSetListener) {
		this.dateSetListener = dateSetListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int year = getArguments().getInt("year");
		int month = getArguments().getInt("month");
		int day = getArguments().getInt("day");

		return new DatePickerDialog(getActivity(),
				dateSetListener, year, month, day);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
