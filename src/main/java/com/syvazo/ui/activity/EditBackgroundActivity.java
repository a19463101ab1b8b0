package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.syvazo.realm.model.PeopleResult;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Edits a person's background (their note) with `PUT people/{id}`; the temporary person of the add
 * screen keeps it locally until it is created.
 */
public class EditBackgroundActivity extends AppCompatActivity {

    public static final String EXTRA_PERSON_ID = "extra-person-id";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.background) EditText mBackground;

    @Inject PeopleSource peopleSource;

    private int personId;
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent newIntent(Context context, int personId) {
        Intent intent = new Intent(context, EditBackgroundActivity.class);
        intent.putExtra(EXTRA_PERSON_ID, personId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_background);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectEditBackground(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.background);

        personId = getIntent().getIntExtra(EXTRA_PERSON_ID, 0);
        Realm realm = Realm.getDefaultInstance();
        PeopleResult person = realm.where(PeopleResult.class).equalTo("id", personId).findFirst();
        if (person != null) {
            mBackground.setText(person.realmGet$note());
        }
        realm.close();

        disposables.add(peopleSource.getStatuses()
                .subscribe(progress -> onPeopleStatus(progress), error -> Timber.e(error)));
    }

    private void onPeopleStatus(PeopleProgress progress) {
        switch (progress.status) {
            case DONE_BACKGROUND:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_BACKGROUND:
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
            peopleSource.updateNote(personId, mBackground.getText().toString().trim());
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
