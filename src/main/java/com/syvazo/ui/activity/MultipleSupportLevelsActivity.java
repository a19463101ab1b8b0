/*
 * Shows the support levels as options on the shared multiple-selection screen, checking those
 * listed in the launching intent. Levels travel as integers under EXTRA_SELECTED_LEVELS, and each
 * option's value is its index as a string.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvazo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultipleSupportLevelsActivity extends MultipleSelectionActivity {

    public static String EXTRA_SELECTED_LEVELS = "extra-selected-levels";

    /**
     * List position is the level number: 0 is unknown, 1 strong support through 5 strong oppose,
     * so reordering the list changes the numbers callers pass.
     */
    private static List<Integer> SUPPORT_LEVEL_LABELS =
            Arrays.asList(
                    R.string.lbl_unknown,
                    R.string.strong_support,
                    R.string.weak_support,
                    R.string.undecided,
                    R.string.weak_oppose,
                    R.string.strong_oppose
            );

    public static Intent createIntent(Context context, ArrayList<Integer> selectedSupportLevels) {
        Intent intent = new Intent(context, MultipleSupportLevelsActivity.class);
        intent.putIntegerArrayListExtra(EXTRA_SELECTED_LEVELS, selectedSupportLevels);
        return intent;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.support_level);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<Integer> selectedSupportLevels = getIntent().getIntegerArrayListExtra(EXTRA_SELECTED_LEVELS);
        // Starts at 1, so unknown is never offered. With selected levels [2, 5], weak support
        // (value "2") and strong oppose (value "5") start checked; contains matches the boxed i by
        // equals.
        for (int i = 1; i < SUPPORT_LEVEL_LABELS.size(); i++) {
            String level = getString(SUPPORT_LEVEL_LABELS.get(i));
            addItem(new SelectionItem(level, String.valueOf(i)), selectedSupportLevels.contains(i));
        }
    }
}
