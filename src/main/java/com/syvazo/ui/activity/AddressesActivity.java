/*
 * Hosts either the list of a person's addresses or the editor for one address field, chosen by
 * whether EXTRA_ADDRESS_FIELD is present. The same field string also names the string resource
 * used as the title. The fragment is added only on a fresh start, so after recreation the fragment
 * manager restores the one already there instead of stacking a second on top.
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
import com.syvazo.ui.fragment.AddressEditFragment;
import com.syvazo.ui.fragment.AddressListFragment;

/**
 * A person's addresses: all of them (AddressListFragment), or one of them, named by its field,
 * to edit (AddressEditFragment).
 */
public class AddressesActivity extends AppCompatActivity {

    public static final String EXTRA_PERSON_ID = "extra-person-id";
    public static final String EXTRA_ADDRESS_FIELD = "extra-address-field";

    @BindView(R.id.toolbar) Toolbar mToolbar;

    /**
     * Shows the person's addresses.
     */
    public static Intent newIntent(Context context, int personId) {
        Intent intent = new Intent(context, AddressesActivity.class);
        intent.putExtra(EXTRA_PERSON_ID, personId);
        return intent;
    }

    /**
     * Edits one of the person's addresses.
     * @param addressField the address's field, e.g. "home_address".
     */
    public static Intent newIntent(Context context, int personId, String addressField) {
        // Builds on the one-argument version, so the edit intent carries both the person id and
        // the field.
        return newIntent(context, personId).putExtra(EXTRA_ADDRESS_FIELD, addressField);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addresses);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing id falls back to 0.
        int personId = getIntent().getIntExtra(EXTRA_PERSON_ID, 0);
        String field = getIntent().getStringExtra(EXTRA_ADDRESS_FIELD);
        // The field doubles as a string resource name, so "home_address" looks up
        // R.string.home_address; every field passed in must therefore have a string resource of
        // that name, since getIdentifier gives 0 otherwise and getString(0) throws.
        setTitle(field == null ? getString(R.string.addresses)
                : getString(getResources().getIdentifier(field, "string", getPackageName())));

        // Skipped when restoring from saved state, because the fragment manager has already
        // re-added the previous fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, field == null ? AddressListFragment.newInstance(personId)
                            : AddressEditFragment.newInstance(personId, field))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like Back, returning to the screen that launched this one.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
