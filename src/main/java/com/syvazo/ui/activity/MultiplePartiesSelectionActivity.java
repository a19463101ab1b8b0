/*
 * Fills the shared multiple-selection screen with the parties of the nation stored in
 * AppPreferences, checking those whose abbreviations the launching intent listed. createIntent
 * packs the preselected abbreviations under EXTRA_SELECTED_PARTIES. onCreate injects dependencies
 * and then reads that list back.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.cluster.DisplayUtils;

import com.syvazo.R;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;

import java.util.ArrayList;

import javax.inject.Inject;

public class MultiplePartiesSelectionActivity extends MultipleSelectionActivity {

    public static String EXTRA_SELECTED_PARTIES = "extra-selected-parties";

    @Inject
    AppPreferences appPreferences;

    public static Intent createIntent(Context context, ArrayList<String> selectedPartyAbbreviations) {
        Intent intent = new Intent(context, MultiplePartiesSelectionActivity.class);
        intent.putStringArrayListExtra(EXTRA_SELECTED_PARTIES, selectedPartyAbbreviations);
        return intent;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.lbl_party);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before appPreferences is read below.
        SyvaZoApplication.getComponent().injectMultiplePartiesSelection(this);

        // Runs after super.onCreate, by which point ivMainIcon must already be bound.
        ivMainIcon.setImageResource(R.drawable.ic_action_edit_party);

        String[] partyAbbreviations = DisplayUtils.getPartyAbbreviations(this, appPreferences.getNationCc());
        // Read without a null check, so the activity must be started through createIntent with a
        // non-null list.
        ArrayList<String> selectedParties = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PARTIES);

        String[] partyNamesArray = DisplayUtils.getPartyNames(this, appPreferences.getNationCc());
        // Index 0 is skipped, and names are read at the same index as abbreviations. With four
        // abbreviations, items are added for indices 1, 2 and 3, each pairing names[i] with
        // abbreviation i.
        for (int i = 1; i < partyAbbreviations.length; i++) {
            String partyAbbreviation = partyAbbreviations[i];
            addItem(new SelectionItem(partyNamesArray[i], partyAbbreviation), selectedParties.contains(partyAbbreviation));
        }
    }

}
