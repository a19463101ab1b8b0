package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.syvazo.R;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.utils.PeopleProgress;
import com.syvazo.realm.model.PeopleResult;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * A screen that edits one field of a person through the people source (`PUT people/{id}`, or the
 * taggings or notes of the tag and private-note screens). The subclass lays it out, injects it
 * and calls setUp, which shows the stored person; the save menu calls save, and the screen closes
 * once the people source reports the save done.
 */
public abstract class EditPersonFieldActivity extends AppCompatActivity {

    public static final String EXTRA_PERSON_ID = "extra-person-id";

    @BindView(R.id.toolbar) Toolbar mToolbar;

    @Inject PeopleSource peopleSource;

    int personId;
    private PeopleSource.Status doneStatus;
    private PeopleSource.Status errorStatus;
    private CompositeDisposable disposables = new CompositeDisposable();

    static Intent newIntent(Context context, Class<? extends EditPersonFieldActivity> screen, int personId) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_PERSON_ID, personId);
        return intent;
    }

    /**
     * @param person the stored person, or null when the store does not hold them.
     */
    abstract void show(PeopleResult person);

    abstract void save();

    /**
     * @param doneStatus  the people source's status that closes the screen.
     * @param errorStatus the people source's status that tells of an error.
     */
    void setUp(int title, PeopleSource.Status doneStatus, PeopleSource.Status errorStatus) {
        this.doneStatus = doneStatus;
        this.errorStatus = errorStatus;
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(title);

        personId = getIntent().getIntExtra(EXTRA_PERSON_ID, 0);
        Realm realm = Realm.getDefaultInstance();
        show(realm.where(PeopleResult.class).equalTo("id", personId).findFirst());
        realm.close();

        disposables.add(peopleSource.getStatuses()
                .subscribe(progress -> onPeopleStatus(progress), error -> Timber.e(error)));
    }

    /**
     * Adds a radio button to the group; its value is its tag.
     */
    void addChoice(RadioGroup group, Object value, String label, boolean checked) {
        RadioButton button = new RadioButton(this);
        button.setId(View.generateViewId());
        button.setTag(value);
        button.setText(label);
        group.addView(button);
        if (checked) {
            group.check(button.getId());
        }
    }

    private void onPeopleStatus(PeopleProgress progress) {
        if (progress.status == doneStatus) {
            setResult(RESULT_OK);
            finish();
        } else if (progress.status == errorStatus) {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show();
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
