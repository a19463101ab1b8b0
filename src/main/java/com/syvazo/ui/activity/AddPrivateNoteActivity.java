/*
 * Collects one private note for the person whose id came in the intent, using
 * EditPersonFieldActivity for newIntent, setUp and the save flow. save trims the text, marks an
 * empty note as an error on the field, and otherwise passes the note to
 * PeopleSource.createPrivateNote. setUp receives the title and the two PeopleSource statuses.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.api.PeopleSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.realm.model.PeopleResult;

/**
 * Adds a private note to a person with `POST people/{id}/notes`. An empty note is not sent.
 */
public class AddPrivateNoteActivity extends EditPersonFieldActivity {

    @BindView(R.id.private_note) EditText mPrivateNote;

    public static Intent newIntent(Context context, int personId) {
        return newIntent(context, AddPrivateNoteActivity.class, personId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_private_note);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectAddPrivateNote(this);
        setUp(R.string.private_note, PeopleSource.Status.DONE, PeopleSource.Status.ERROR);
    }

    /**
     * Left empty, so nothing from the stored person is put into the form.
     */
    @Override
    void show(PeopleResult person) {
    }

    @Override
    void save() {
        // Trimming before the check makes a note of only spaces count as empty; it then stops here
        // and never reaches createPrivateNote.
        String note = mPrivateNote.getText().toString().trim();
        if (TextUtils.isEmpty(note)) {
            mPrivateNote.setError(getString(R.string.note_empty));
            return;
        }
        peopleSource.createPrivateNote(personId, note);
    }
}
