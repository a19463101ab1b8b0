package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.utils.PeopleProgress;
import com.syvazo.app.SyvaZoApplication;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Adds a private note to a person with `POST people/{id}/notes`. An empty note is not sent.
 */
public class AddPrivateNoteActivity extends AppCompatActivity {

    public static final String EXTRA_PERSON_ID = "extra-person-id";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.private_note) EditText mPrivateNote;

    @Inject PeopleSource peopleSource;

    private int personId;
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent newIntent(Context context, int personId) {
        Intent intent = new Intent(context, AddPrivateNoteActivity.class);
        intent.putExtra(EXTRA_PERSON_ID, personId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_private_note);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectAddPrivateNote(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.private_note);

        personId = getIntent().getIntExtra(EXTRA_PERSON_ID, 0);
        disposables.add(peopleSource.getStatuses()
                .subscribe(progress -> onPeopleStatus(progress), error -> Timber.e(error)));
    }

    private void save() {
        String note = mPrivateNote.getText().toString().trim();
        if (TextUtils.isEmpty(note)) {
            mPrivateNote.setError(getString(R.string.note_empty));
            return;
        }
        peopleSource.createPrivateNote(personId, note);
    }

    private void onPeopleStatus(PeopleProgress progress) {
        switch (progress.status) {
            case DONE:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR:
                Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            save();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
