/*
 * Shows one person held in Realm and lets the user act on them. onCreate opens a Realm and runs a
 * live query on the person's id; bindPerson fills the header, and runs again whenever that result
 * changes. When nothing is stored, onCreate asks peopleSource to fetch the person. The three tabs
 * each receive the person id. Deleting is requested in confirmDelete, and its outcome arrives on
 * the getStatuses stream, which finishes the screen with RESULT_OK on success.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;
import com.syvazo.R;
import com.syvazo.api.ListsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.utils.PeopleProgress;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.ui.fragment.PersonDetailsActivityFragment;
import com.syvazo.ui.fragment.PersonDetailsPersonalFragment;
import com.syvazo.ui.fragment.PersonDetailsSupportFragment;
import com.syvazo.utils.CommonUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * One person: the picture and name in the collapsing header, and the Personal, Support and
 * Activity tabs. The button offers what can be done with the person, deleting them included.
 * Opened from a list, the list is handed on to the lists screen.
 */
public class PersonDetailsActivity extends AppCompatActivity {

    public static final String EXTRA_PERSON_ID = "extra-person-id";
    public static final String EXTRA_LIST_ID = "extra-list-id";

    @BindView(R.id.appBar) AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsingToolbar) CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.carousel_view) CarouselView mCarouselView;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.pager) ViewPager mViewPager;
    @BindView(R.id.fab) FloatingActionButton mFab;

    @Inject AppPreferences manager;
    @Inject PeopleSource peopleSource;
    @Inject ListsSource listsSource;

    /**
     * Read from the intent; 0 when the extra is missing.
     */
    private int personId;
    /**
     * 0 when not opened from a list; passed on unchanged to the lists screen.
     */
    private int listId;
    private Realm realm;
    /**
     * Live result shared by bindPerson, confirmDelete and the change listener; it must stay valid
     * until onDestroy.
     */
    private RealmResults<PeopleResult> people;
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent newIntent(Context context, int personId) {
        Intent intent = new Intent(context, PersonDetailsActivity.class);
        intent.putExtra(EXTRA_PERSON_ID, personId);
        return intent;
    }

    /**
     * @param listId the list the person was picked from.
     */
    public static Intent newIntentForList(Context context, int personId, int listId) {
        Intent intent = newIntent(context, personId);
        intent.putExtra(EXTRA_LIST_ID, listId);
        return intent;
    }

    public static Intent createIntent(Context context, int personId) {
        return newIntent(context, personId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_details);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectPersonDetails(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        personId = getIntent().getIntExtra(EXTRA_PERSON_ID, 0);
        listId = getIntent().getIntExtra(EXTRA_LIST_ID, 0);

        mViewPager.setAdapter(new DetailsPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 with three pages keeps every tab's fragment alive, whichever tab is shown.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        mFab.setOnClickListener(new ViewClickListener(this));

        realm = Realm.getDefaultInstance();
        people = realm.where(PeopleResult.class).equalTo("id", personId).findAll();
        // The query is live, so a person written later, for example by fetchPerson, triggers this
        // listener and fills in the header.
        people.addChangeListener(new RealmChangeListener<RealmResults<PeopleResult>>() {
            @Override
            public void onChange(RealmResults<PeopleResult> results) {
                bindPerson();
            }
        });
        // Binds at once when the person is already stored; bindPerson returns early on an empty
        // result.
        bindPerson();
        // A point person, recruiter or contact author may not be stored yet.
        if (people.isEmpty()) {
            peopleSource.fetchPerson(personId);
        }

        // Statuses for any person arrive on this stream; onPeopleStatus decides which ones apply
        // here.
        disposables.add(peopleSource.getStatuses()
                .subscribe(progress -> onPeopleStatus(progress), error -> Timber.e(error)));
    }

    private void bindPerson() {
        if (people.isEmpty()) return;
        // Only the first match is used.
        final PeopleResult person = people.first();
        mCollapsingToolbarLayout.setTitle(CommonUtils.getFullName(person));
        final String imageUrl = person.realmGet$profile_image_url_ssl();
        // The url is captured once per bind; a later Realm change rebinds and installs a new image
        // listener.
        mCarouselView.setImageListener((int position, ImageView imageView) -> {
            // The placeholder picture of the nation is not shown.
            if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("buddy.png")) {
                Picasso.get().load(imageUrl).into(imageView);
            }
        });
        // Every bind sets a single page, the profile picture.
        mCarouselView.setPageCount(1);
    }

    /**
     * Offers the person's actions; each opens its screen, except delete, which asks first.
     */
    void onFabClick() {
        // labels and intents are kept in parallel: the label at index i opens intents[i], and a
        // final label, delete, has no intent. Every intent is built on each tap, whether or not it
        // is chosen.
        final List<String> labels = new ArrayList<>();
        final List<Intent> intents = new ArrayList<>();
        addAction(labels, intents, R.string.log_contact, LogContactActivity.newIntent(this, personId, null));
        addAction(labels, intents, R.string.private_note, AddPrivateNoteActivity.newIntent(this, personId));
        addAction(labels, intents, R.string.tags, EditTagsActivity.newIntent(this, personId));
        addAction(labels, intents, R.string.priority, EditPriorityActivity.newIntent(this, personId));
        addAction(labels, intents, R.string.support_level, EditSupportLevelActivity.newIntent(this, personId));
        addAction(labels, intents, R.string.volunteer, EditVolunteerActivity.newIntent(this, personId));
        addAction(labels, intents, R.string.background, EditBackgroundActivity.newIntent(this, personId));
        addAction(labels, intents, R.string.record_donation, DonationActivity.createIntent(this, personId));
        addAction(labels, intents, R.string.rsvp, RSVPActivity.createIntent(this, personId));
        addAction(labels, intents, R.string.lists, PersonListActivity.createIntent(this, personId, listId));
        addAction(labels, intents, R.string.edit_person, AddEditPersonActivity.newIntent(this, personId));
        labels.add(getString(R.string.delete));

        new AlertDialog.Builder(this)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    // Example: eleven actions fill indices 0 to 10, so tapping index 11, delete,
                    // falls through to confirmDelete.
                    if (which < intents.size()) {
                        startActivity(intents.get(which));
                    } else {
                        confirmDelete();
                    }
                })
                .show();
    }

    private void addAction(List<String> labels, List<Intent> intents, int label, Intent intent) {
        labels.add(getString(label));
        intents.add(intent);
    }

    private void confirmDelete() {
        // An empty name is used if the person is no longer stored, so the dialog still opens.
        String name = people.isEmpty() ? "" : CommonUtils.getFullName(people.first());
        // Only the positive button starts the delete. Its outcome is reported later through
        // onPeopleStatus, not here.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.delete_person_confirm, name))
                .setPositiveButton(R.string.delete, (dialog, which) -> disposables.add(peopleSource.deletePerson(personId)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void onPeopleStatus(PeopleProgress progress) {
        if (progress.count != personId) return;
        // DONE_DELETE returns RESULT_OK so the caller can tell the person is gone; ERROR_DELETE
        // leaves the screen open and shows a message.
        switch (progress.status) {
            case DONE_DELETE:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_DELETE:
                Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Subscriptions and the change listener are released before the Realm is closed, because
        // the live results belong to that Realm.
        disposables.dispose();
        people.removeAllChangeListeners();
        realm.close();
        super.onDestroy();
    }

    /**
     * Personal, Support and Activity, in that order.
     */
    private class DetailsPagerAdapter extends FragmentPagerAdapter {

        DetailsPagerAdapter(FragmentManager fm) {
            // Only the visible tab is resumed; the other tabs are held at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 1 or 2 falls to Personal, matching getPageTitle so each tab
            // and its title agree.
            switch (position) {
                case 1:
                    return PersonDetailsSupportFragment.newInstance(personId);
                case 2:
                    return PersonDetailsActivityFragment.newInstance(personId);
                default:
                    return PersonDetailsPersonalFragment.newInstance(personId);
            }
        }

        @Override
        public int getCount() {
            // Must match the three cases shared by getItem and getPageTitle.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 1:
                    return getString(R.string.person_tab_support);
                case 2:
                    return getString(R.string.person_tab_activity);
                default:
                    return getString(R.string.person_tab_personal);
            }
        }
    }
}
