/*
 * Lists a person's custom fields as bold name rows, each followed by a plain value row, built once
 * in onCreate from the stored person. The Realm is opened and closed within onCreate, after every
 * value has been turned into a string.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.api.utils.CustomFieldWrapper;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.utils.CommonUtils;

import io.realm.Realm;

/**
 * The nation's own fields of a person, as stored with them: each name over its value.
 */
public class CustomFieldsActivity extends AppCompatActivity {

    public static final String EXTRA_PERSON_ID = "extra-person-id";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.main_content_container) LinearLayout mLinearLayout;

    public static Intent newIntent(Context context, int personId) {
        Intent intent = new Intent(context, CustomFieldsActivity.class);
        intent.putExtra(EXTRA_PERSON_ID, personId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_fields);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.custom_fields);

        Realm realm = Realm.getDefaultInstance();
        PeopleResult person = realm.where(PeopleResult.class)
                .equalTo("id", getIntent().getIntExtra(EXTRA_PERSON_ID, 0)).findFirst();
        // A person not in the store, a null list and an empty list all show the single no-details
        // row instead.
        if (person == null || person.realmGet$customFields() == null || person.realmGet$customFields().isEmpty()) {
            addRow(getString(R.string.no_details), false);
        } else {
            for (CustomFieldWrapper field : person.realmGet$customFields()) {
                // Underscores in the name become spaces, so home_phone reads home phone.
                addRow(field.getName().replace('_', ' '), true);
                addRow(valueOf(field), false);
            }
        }
        // Closed here because the rows hold only strings, not Realm objects.
        realm.close();
    }

    private String valueOf(CustomFieldWrapper field) {
        // Booleans become a yes or no label, null fields an empty row, and any other type its
        // string value.
        switch (field.getFieldType()) {
            case BOOLEAN:
                return CommonUtils.getYesNo(this, field.getBoolValue());
            case NUMBER:
                // Whole numbers are shown without a fraction: 3.0 as 3.
                double number = field.getNumValue();
                // A value with a fraction keeps Double's form, so 2.5 stays 2.5.
                return number == Math.rint(number) ? String.valueOf((long) number) : String.valueOf(number);
            case NULL:
                return "";
            default:
                return field.getStringValue();
        }
    }

    private void addRow(String text, boolean label) {
        TextView textView = new TextView(this);
        textView.setText(text);
        if (label) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            // Name rows get bold text and 8 dp of top padding, converted by screen density: 16 px
            // at density 2.0.
            textView.setPadding(0, (int) (8 * getResources().getDisplayMetrics().density), 0, 0);
        }
        mLinearLayout.addView(textView);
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
