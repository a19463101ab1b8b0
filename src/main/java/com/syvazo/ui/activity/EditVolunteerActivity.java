/*
 * Lets the user answer yes or no to whether the person named in the intent volunteers, and sends
 * the answer through the people source. The base screen closes on the DONE status and shows a
 * toast on ERROR.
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
 * Sets whether a person volunteers, with `PUT people/{id}`.
 */
public class EditVolunteerActivity extends EditPersonFieldActivity {

    @BindView(R.id.radio_group) RadioGroup mRadioGroup;

    @Inject AppPreferences manager;

    public static Intent newIntent(Context context, int personId) {
        return newIntent(context, EditVolunteerActivity.class, personId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_volunteer);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectEditVolunteer(this);
        setUp(R.string.volunteer, PeopleSource.Status.DONE, PeopleSource.Status.ERROR);
    }

    @Override
    void show(PeopleResult person) {
        // A person missing from the store counts as not volunteering, so no is checked.
        boolean current = person != null && person.realmGet$is_volunteer();
        // Yes, then no; whether each button means a volunteer is its tag.
        for (boolean volunteer : new boolean[]{true, false}) {
            addChoice(mRadioGroup, volunteer, CommonUtils.getYesNo(this, volunteer), volunteer == current);
        }
    }

    @Override
    void save() {
        // If neither button is checked the id is -1, no view is found and nothing is saved.
        View checked = findViewById(mRadioGroup.getCheckedRadioButtonId());
        if (checked != null) {
            // Each tag was boxed as a Boolean when its button was added, so the cast matches.
            peopleSource.updateVolunteering(personId, (Boolean) checked.getTag());
        }
    }
}
