/*
 * Builds a radio list of people filter options in code and checks the one saved in preferences. On
 * a tap it saves the new choice, reports it to the target fragment if there is one, and closes.
 * The options come from a string array, and each button's id is tied to its position in that
 * array.
 */
package com.syvazo.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.syvazo.R;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;

/**
 * Bottom sheet listing the people filter options. The one picked is stored as the filter option
 * and handed back to the target fragment under "filter_option".
 */
public class ManagerAwareSheet extends BottomSheetDialogFragment {

	public static final String TAG = ManagerAwareSheet.class.getSimpleName();

	AppPreferences appPreferences;

	public static ManagerAwareSheet newInstance() {
		return new ManagerAwareSheet();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SyvaZoApplication.getComponent().injectManagerAwareSheet(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RadioGroup group = new RadioGroup(getContext());
		// Converts 16 dp to pixels: at density 2.0 this is 32.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		group.setPadding(padding, padding, padding, padding);

		String current = appPreferences.getFilterOption();
		String[] options = getResources().getStringArray(R.array.people_filter_options_arr);
		for (int i = 0; i < options.length; i++) {
			RadioButton button = new RadioButton(getContext());
			// Ids start at 1 and follow the array order, so checkedId - 1 gives the index back:
			// the third option gets id 3 and maps to options[2].
			button.setId(i + 1);
			button.setText(options[i]);
			group.addView(button);
			// The saved option is matched ignoring case; if none matches, no button starts
			// checked.
			if (options[i].equalsIgnoreCase(current))
				button.setChecked(true);
		}

		// Set after the current option is checked, so only a tap reports a choice.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				onFilterSelected(options[checkedId - 1]);
			}
		});
		return group;
	}

	private void onFilterSelected(String option) {
		appPreferences.setFilterOption(option);

		// Without a target fragment the choice is only saved in preferences.
		if (getTargetFragment() != null) {
			Intent data = new Intent();
			data.putExtra("filter_option", option);
			getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
		}
		dismiss();
	}
}
