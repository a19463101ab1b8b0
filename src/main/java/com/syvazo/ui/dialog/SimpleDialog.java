/*
 * Builds an alert with the title and message passed to newInstance and a single OK button. The
 * strings are kept in the arguments, so onCreateDialog reads them back each time the dialog is
 * shown or recreated.
 */
package com.syvazo.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syvazo.app.SyvaZoApplication;

/**
 * Shows a title and a message with one OK button. The component injects nothing into it.
 */
public class SimpleDialog extends DialogFragment {

	public static SimpleDialog newInstance(String title, String message) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		SimpleDialog dialog = new SimpleDialog();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SyvaZoApplication.getComponent().injectSimpleDialog(this);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The OK button has no listener; pressing it just closes the alert.
		return new AlertDialog.Builder(getContext())
				.setTitle(getArguments().getString("title"))
				.setMessage(getArguments().getString("message"))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
