package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.utils.PeopleProgress;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.utils.CommonUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Sets whether a person volunteers, with `PUT people/{id}`.
 */
public class EditVolunteerActivity extends AppCompatActivity {

    public static final String EXTRA_PERSON_ID = "extra-person-id";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.radio_group) RadioGroup mRadioGroup;

    @Inject AppPreferences manager;
    @Inject PeopleSource peopleSource;

    private int personId;
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent newIntent(Context context, int personId) {
        Intent intent = new Intent(context, EditVolunteerActivity.class);
        intent.putExtra(EXTRA_PERSON_ID, personId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_volunteer);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectEditVolunteer(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.volunteer);

        personId = getIntent().getIntExtra(EXTRA_PERSON_ID, 0);
        Realm realm = Realm.getDefaultInstance();
        PeopleResult person = realm.where(PeopleResult.class).equalTo("id", personId).findFirst();
        boolean current = person != null && person.realmGet$is_volunteer();
        realm.close();

        // Yes, then no; whether each button means a volunteer is its tag.
        for (boolean volunteer : new boolean[]{true, false}) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setTag(volunteer);
            button.setText(CommonUtils.getYesNo(this, volunteer));
            mRadioGroup.addView(button);
            if (volunteer == current) {
                mRadioGroup.check(button.getId());
            }
        }

        disposables.add(peopleSource.getStatuses()
                .subscribe(progress -> onPeopleStatus(progress), error -> Timber.e(error)));
    }

    private void save() {
        View checked = findViewById(mRadioGroup.getCheckedRadioButtonId());
        if (checked != null) {
            peopleSource.updateVolunteering(personId, (Boolean) checked.getTag());
        }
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
