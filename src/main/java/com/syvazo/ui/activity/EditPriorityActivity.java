/*
 * Offers priorities 0 to 5 as radio buttons, checks the stored one and saves the checked value
 * through the people source; the screen closes on the source's generic DONE status.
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
 * Sets a person's priority, from none (0) to high (5), with `PUT people/{id}`.
 */
public class EditPriorityActivity extends EditPersonFieldActivity {

    @BindView(R.id.radio_group) RadioGroup mRadioGroup;

    @Inject AppPreferences appPreferences;

    public static Intent newIntent(Context context, int personId) {
        return newIntent(context, EditPriorityActivity.class, personId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_priority);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectEditPriority(this);
        setUp(R.string.priority, PeopleSource.Status.DONE, PeopleSource.Status.ERROR);
    }

    @Override
    void show(PeopleResult person) {
        // A person not in the store counts as priority 0, and a stored value outside 0 to 5 leaves
        // no button checked.
        int current = person == null ? 0 : person.realmGet$priority_level();
        // The priority of each button is its tag.
        for (int priority = 0; priority <= 5; priority++) {
            addChoice(mRadioGroup, priority, CommonUtils.getPriorityLabel(this, priority), priority == current);
        }
    }

    @Override
    void save() {
        View checked = findViewById(mRadioGroup.getCheckedRadioButtonId());
        if (checked != null) {
            // The tag is the boxed int that show passed to addChoice, so the cast back to Integer
            // holds; with nothing checked, save does nothing and the screen stays open.
            peopleSource.updatePriority(personId, (Integer) checked.getTag());
        }
    }
}
