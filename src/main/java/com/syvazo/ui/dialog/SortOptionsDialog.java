/*
 * Shows a single-choice list of five sort orders, with the one whose label equals the key from
 * newInstance checked. A tap posts the chosen label on the default EventBus and closes the dialog,
 * so listeners receive a label, not a code.
 */
package com.syvazo.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syvazo.R;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the sort orders of a people list with the current one checked. The one picked is posted
 * on the EventBus as a DialogText holding its label.
 */
public class SortOptionsDialog extends DialogFragment {

	private static final String SORT_KEY = "sort_key";

	public static SortOptionsDialog newInstance(String sortKey) {
		Bundle args = new Bundle();
		args.putString(SORT_KEY, sortKey);
		SortOptionsDialog dialog = new SortOptionsDialog();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final String[] options = {
				getString(R.string.sort_first_name),
				getString(R.string.sort_last_name),
				getString(R.string.sort_support_level),
				getString(R.string.sort_last_updated),
				getString(R.string.sort_date_added)
		};
		// The key is compared with the displayed labels; a key that matches none gives -1, and the
		// list opens with nothing checked.
		int checked = Arrays.asList(options).indexOf(getArguments().getString(SORT_KEY));

		return new AlertDialog.Builder(getContext())
				.setTitle(R.string.sort)
				.setSingleChoiceItems(options, checked, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row, in the same order as options.
						EventBus.getDefault().post(new DialogText(options[which]));
						dismiss();
					}
				})
				.create();
	}
}
