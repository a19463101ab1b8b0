/*
 * Shows the precinct and eleven other district fields of a stored person, each written into its
 * own text view through DisplayUtils.setGreyText. Everything is read once in onCreate from a Realm
 * that is closed right after.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.realm.model.PeopleResult;

import app.cluster.DisplayUtils;

import io.realm.Realm;

/**
 * The voting districts a person is in, as stored with them.
 */
public class DistrictsActivity extends AppCompatActivity {

    public static final String EXTRA_PERSON_ID = "extra-person-id";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.precinct) TextView precinct;
    @BindView(R.id.federal_district) TextView federal;
    @BindView(R.id.state_lower_district) TextView stateLower;
    @BindView(R.id.state_upper_district) TextView stateUpper;
    @BindView(R.id.county_district) TextView county;
    @BindView(R.id.city_district) TextView city;
    @BindView(R.id.city_sub_district) TextView citySub;
    @BindView(R.id.village_district) TextView village;
    @BindView(R.id.school_district) TextView school;
    @BindView(R.id.school_sub_district) TextView schoolSub;
    @BindView(R.id.judicial_district) TextView judicial;
    @BindView(R.id.fire_district) TextView fire;

    public static Intent newIntent(Context context, int personId) {
        Intent intent = new Intent(context, DistrictsActivity.class);
        intent.putExtra(EXTRA_PERSON_ID, personId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds the views, and binding must come before
        // setSupportActionBar, which uses mToolbar.
        setContentView(R.layout.activity_districts);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.voting_districts);

        Realm realm = Realm.getDefaultInstance();
        // An absent extra reads as id 0.
        PeopleResult person = realm.where(PeopleResult.class)
                .equalTo("id", getIntent().getIntExtra(EXTRA_PERSON_ID, 0)).findFirst();
        // With no stored person the views keep the text from the layout.
        if (person != null) {
            DisplayUtils.setGreyText(precinct, person.realmGet$precinct_name());
            DisplayUtils.setGreyText(federal, person.realmGet$federal_district());
            DisplayUtils.setGreyText(stateLower, person.realmGet$state_lower_district());
            DisplayUtils.setGreyText(stateUpper, person.realmGet$state_upper_district());
            DisplayUtils.setGreyText(county, person.realmGet$county_district());
            DisplayUtils.setGreyText(city, person.realmGet$city_district());
            DisplayUtils.setGreyText(citySub, person.realmGet$city_sub_district());
            DisplayUtils.setGreyText(village, person.realmGet$village_district());
            DisplayUtils.setGreyText(school, person.realmGet$school_district());
            DisplayUtils.setGreyText(schoolSub, person.realmGet$school_sub_district());
            DisplayUtils.setGreyText(judicial, person.realmGet$judicial_district());
            DisplayUtils.setGreyText(fire, person.realmGet$fire_district());
        }
        // Closed after all reads, so no view holds on to the live person.
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up in the toolbar behaves as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
