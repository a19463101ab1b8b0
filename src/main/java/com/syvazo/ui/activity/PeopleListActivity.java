/*
 * Opens the people of either a contact list or a tag. createListIntent stores the list id, count
 * and name, while createTagIntent stores only the name, and onCreate tells the two apart by
 * whether the list id extra is present. The name extra serves as the toolbar title and, for a tag,
 * as the value handed to the fragment.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.realm.model.ContactList;
import com.syvazo.realm.model.NameWrapper;
import com.syvazo.ui.fragment.PeopleListFragment;

/**
 * The people of one list or of one tag, in a PeopleListFragment for that list or tag, titled with
 * its name.
 */
public class PeopleListActivity extends AppCompatActivity {

    public static final String EXTRA_LIST_ID = "extra-list-id";
    public static final String EXTRA_LIST_COUNT = "extra-list-count";
    public static final String EXTRA_NAME = "extra-name";

    @BindView(R.id.toolbar) Toolbar mToolbar;

    public static Intent createListIntent(Context context, ContactList list) {
        Intent intent = new Intent(context, PeopleListActivity.class);
        // The accessors are read here so the intent carries plain values, not the Realm object.
        intent.putExtra(EXTRA_LIST_ID, list.realmGet$id());
        intent.putExtra(EXTRA_LIST_COUNT, list.realmGet$count());
        intent.putExtra(EXTRA_NAME, list.realmGet$name());
        return intent;
    }

    public static Intent createTagIntent(Context context, NameWrapper tag) {
        Intent intent = new Intent(context, PeopleListActivity.class);
        // No list id is put, which is what sends onCreate down the tag branch.
        intent.putExtra(EXTRA_NAME, tag.realmGet$name());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_list);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra(EXTRA_NAME));

        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding again would stack a second one.
        if (savedInstanceState == null) {
            // The -1 default is never used, since the list branch runs only when the extra exists.
            PeopleListFragment fragment = getIntent().hasExtra(EXTRA_LIST_ID)
                    ? PeopleListFragment.newInstanceForList(getIntent().getIntExtra(EXTRA_LIST_ID, -1),
                            getIntent().getIntExtra(EXTRA_LIST_COUNT, 0))
                    : PeopleListFragment.newInstanceForTag(getIntent().getStringExtra(EXTRA_NAME));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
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
}
