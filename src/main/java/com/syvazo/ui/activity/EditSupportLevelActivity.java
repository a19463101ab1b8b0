/*
 * Lets the user pick one of six support levels for the person named in the intent and sends the
 * chosen level through the people source. The base screen shows the levels, closes on the DONE
 * status and shows a toast on ERROR.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.api.PeopleSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.utils.CommonUtils;

import javax.inject.Inject;

/**
 * Sets a person's support level, from unknown (0) through strong support (1) to strong oppose (5),
 * with `PUT people/{id}`.
 */
public class EditSupportLevelActivity extends EditPersonFieldActivity {

    @BindView(R.id.radio_group) RadioGroup mRadioGroup;

    @Inject AppPreferences manager;

    public static Intent newIntent(Context context, int personId) {
        return newIntent(context, EditSupportLevelActivity.class, personId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_support_level);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectEditSupportLevel(this);
        setUp(R.string.support_level, PeopleSource.Status.DONE, PeopleSource.Status.ERROR);
    }

    @Override
    void show(PeopleResult person) {
        // A person missing from the store is shown with level 0 checked.
        int current = person == null ? 0 : person.realmGet$support_level();
        // The support level of each button is its tag.
        for (int level = 0; level <= 5; level++) {
            addChoice(mRadioGroup, level, CommonUtils.getSupportLabel(this, level), level == current);
        }
    }

    @Override
    void save() {
        // When no button is checked the group returns -1, which finds no view, so nothing is sent.
        View checked = findViewById(mRadioGroup.getCheckedRadioButtonId());
        if (checked != null) {
            // addChoice boxed each tag as an Integer, so this cast holds for every button added in
            // show.
            peopleSource.updateSupportLevel(personId, (Integer) checked.getTag());
        }
    }
}
