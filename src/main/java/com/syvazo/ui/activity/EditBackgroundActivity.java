/*
 * Shows a person's stored note in an editable field, saves the trimmed text through the people
 * source and closes when the source reports DONE_BACKGROUND.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.api.PeopleSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.realm.model.PeopleResult;

/**
 * Edits a person's background (their note) with `PUT people/{id}`; the temporary person of the add
 * screen keeps it locally until it is created.
 */
public class EditBackgroundActivity extends EditPersonFieldActivity {

    @BindView(R.id.background) EditText mBackground;

    public static Intent newIntent(Context context, int personId) {
        return newIntent(context, EditBackgroundActivity.class, personId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_background);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectEditBackground(this);
        // setUp must come after the layout, binding and injection, since it uses the toolbar and
        // peopleSource and calls show, which fills mBackground.
        setUp(R.string.background, PeopleSource.Status.DONE_BACKGROUND, PeopleSource.Status.ERROR_BACKGROUND);
    }

    @Override
    void show(PeopleResult person) {
        // With no stored person the field is left empty.
        if (person != null) {
            mBackground.setText(person.realmGet$note());
        }
    }

    @Override
    void save() {
        // Leading and trailing spaces are dropped before sending.
        peopleSource.updateNote(personId, mBackground.getText().toString().trim());
    }
}
