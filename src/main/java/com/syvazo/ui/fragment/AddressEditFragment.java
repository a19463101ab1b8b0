/*
 * Edits one address of a person in a form with street, number, building, postcode, city, region
 * and country, and fills the form once from the stored person. Text typed in the search field
 * feeds a debounced stream that asks Google Places autocomplete, and the nearby button lists
 * places around the last known location; both fill the same result list. Picking a result fetches
 * its details, which fill the form and set the coordinates. Save checks the street, builds an
 * AddressBase, listens to PeopleSource statuses and sends the update, finishing the activity once
 * the address is done.
 */
package com.syvazo.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syvazo.R;
import com.syvazo.api.GPlacesAPI;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.model.AddressBase;
import com.syvazo.api.model.AddressResponse;
import com.syvazo.api.model.gplace.AutoCompleteResponse;
import com.syvazo.api.model.gplace.NearbyPlaceReponse;
import com.syvazo.api.utils.PeopleProgress;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.ui.adapter.AddressSearchAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Edits one of a person's addresses, named by its field (e.g. "home_address"). The address can be
 * typed, or picked from Google Places: by searching (autocomplete) or among the places nearby, the
 * pick's details then filling the fields. Save sends it with PeopleSource.updateAddress.
 */
public class AddressEditFragment extends BaseFragment2 implements AddressSearchAdapter.OnAddressSelectedListener {

    /**
     * Argument key for the address field name, which both onBindData and updateAddress use to pick
     * the address.
     */
    private static final String KEY_FIELD = "key_address_field";
    /**
     * Key under which a search result's Google place id rides in the Address extras, read back in
     * onAddressSelected.
     */
    private static final String PLACE_ID = "place_id";
    /** Metres around the user's location that the nearby search covers. */
    private static final int NEARBY_RADIUS = 100;

    @BindView(R.id.input_layout_street_number) TextInputLayout mLayoutStreetNumber;
    @BindView(R.id.input_layout_street) TextInputLayout mLayoutStreetName;
    @BindView(R.id.input_layout_building_apt) TextInputLayout mLayoutBuildingApt;
    @BindView(R.id.text_input_street) TextInputEditText mStreetName;
    @BindView(R.id.text_input_street_number) TextInputEditText mStreetNumber;
    @BindView(R.id.text_input_building_apt) TextInputEditText mBuildingApt;
    @BindView(R.id.text_input_postcode) TextInputEditText mPostcode;
    @BindView(R.id.text_input_city) TextInputEditText mCity;
    @BindView(R.id.text_input_state_region) TextInputEditText mStateRegion;
    @BindView(R.id.country_spinner) AppCompatSpinner mCountrySpinner;
    @BindView(R.id.rv_address_result) RecyclerView rvAddressResult;
    @BindView(R.id.pb_address_search) ProgressBar pbAddressSearch;
    @BindView(R.id.et_address_search) EditText etAddressSearch;
    @BindView(R.id.group_search_result) View groupSearchResult;
    @BindView(R.id.bt_nearby_address) View btNearbyAddress;

    @Inject PeopleSource peopleSource;
    @Inject AppPreferences preferences;
    @Inject GPlacesAPI placesApi;

    private AddressSearchAdapter searchAdapter;
    /**
     * Country codes in the same order as the spinner entries, so a spinner position indexes
     * straight into this list.
     */
    private List<String> countryCodes;
    /**
     * Receives every change of the search text; the pipeline set up in onViewCreated decides which
     * changes reach Google.
     */
    private PublishSubject<String> searchInput = PublishSubject.create();
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The single nearby or details lookup in flight; starting a new one disposes the old, so a
     * late answer can't overwrite a newer one.
     */
    private Disposable placeDisposable;
    private Disposable statusDisposable;
    /**
     * Set on the first onBindData so later binds don't overwrite what the user has typed.
     */
    private boolean filled;
    /** Coordinates of the place picked, sent with the address. */
    private String lat;
    private String lng;

    public static AddressEditFragment newInstance(int personId, String addressField) {
        Bundle args = new Bundle();
        args.putInt("key_person_id", personId);
        args.putString(KEY_FIELD, addressField);
        AddressEditFragment fragment = new AddressEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SyvaZoApplication.getComponent().injectAddressEdit(this);
        // Needed for onCreateOptionsMenu to add the save item.
        setHasOptionsMenu(true);
    }

    @Override
    public Integer getPersonId() {
        return getArguments().getInt("key_person_id");
    }

    private String getField() {
        return getArguments().getString(KEY_FIELD);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_address_edit;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Countries by name; the codes are stored.
        countryCodes = new ArrayList<>(Arrays.asList(Locale.getISOCountries()));
        // Sorted by display name, so the spinner reads alphabetically rather than by code.
        countryCodes.sort((a, b) -> countryName(a).compareTo(countryName(b)));
        // Added after the sort so the empty code stays at position 0, which is the spinner's
        // fallback when a code can't be found.
        countryCodes.add(0, "");
        List<String> names = new ArrayList<>();
        for (String code : countryCodes) names.add(countryName(code));
        ArrayAdapter<String> countries = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names);
        countries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCountrySpinner.setAdapter(countries);
        // Starts on the country from preferences; onBindData may replace it with the stored
        // address's country.
        selectCountry(preferences.getNationCc());

        searchAdapter = new AddressSearchAdapter(getContext(), this);
        rvAddressResult.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAddressResult.setAdapter(searchAdapter);
        etAddressSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change goes to searchInput, and the pipeline below waits for 300 ms of
                // quiet, so typing m, ma, mai, main in quick steps queries only main. debounce
                // emits off the main thread, hence the observeOn before showSearching touches
                // views.
                searchInput.onNext(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Google is asked once typing pauses, and only the latest input's answer is shown.
        disposables.add(searchInput.debounce(300, TimeUnit.MILLISECONDS)
                .filter(input -> !input.isEmpty())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(input -> showSearching())
                .switchMap(input -> placesApi.autoComplete(input).subscribeOn(Schedulers.io())
                        .map(this::toAddresses)
                        .onErrorResumeNext(error -> {
                            // A failed request becomes an empty list inside switchMap, so the
                            // outer stream survives and later typing still searches.
                            Timber.e(error, "Place search failed");
                            return Observable.just(new ArrayList<>());
                        }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResults, Timber::e));
        super.onViewCreated(view, savedInstanceState);
    }

    private static String countryName(String code) {
        // Gives the name in the default display language, e.g. DE reads Germany in English.
        return new Locale("", code).getDisplayCountry();
    }

    private void selectCountry(String code) {
        // A nation's code may name a region too, e.g. US_NY.
        int index = code == null || code.length() < 2 ? -1 : countryCodes.indexOf(code.substring(0, 2).toUpperCase(Locale.US));
        // Null, short and unknown codes give -1 and fall back to position 0; us_ny is looked up as
        // US.
        mCountrySpinner.setSelection(Math.max(index, 0));
    }

    /**
     * Fills the fields with the address the person holds, once.
     */
    @Override
    public void onBindData() {
        if (filled) return;
        filled = true;
        AddressResponse address;
        // Each supported field name maps to one getter; any other name throws, so a bad argument
        // fails on the first bind.
        switch (getField()) {
            case "primary_address": address = person.realmGet$primary_address(); break;
            case "home_address": address = person.realmGet$home_address(); break;
            case "registered_address": address = person.realmGet$registered_address(); break;
            case "billing_address": address = person.realmGet$billing_address(); break;
            case "work_address": address = person.realmGet$work_address(); break;
            case "mailing_address": address = person.realmGet$mailing_address(); break;
            default: throw new IllegalStateException("Invalid address field");
        }
        // A person without this address keeps the empty form and the preferred country.
        if (address == null) return;
        mStreetNumber.setText(address.realmGet$streetNumber());
        mStreetName.setText(address.realmGet$streetName());
        mBuildingApt.setText(address.realmGet$address2());
        mPostcode.setText(address.realmGet$zip());
        mCity.setText(address.realmGet$city());
        mStateRegion.setText(address.realmGet$state());
        // An empty country code keeps the country chosen in onViewCreated.
        if (!TextUtils.isEmpty(address.realmGet$country_code())) selectCountry(address.realmGet$country_code());
    }

    private List<Address> toAddresses(AutoCompleteResponse response) {
        List<Address> addresses = new ArrayList<>();
        // Null predictions give an empty list, so the result list is just emptied.
        if (response.predictions != null) {
            for (AutoCompleteResponse.Prediction prediction : response.predictions) {
                addresses.add(place(prediction.description, prediction.placeID));
            }
        }
        return addresses;
    }

    private List<Address> toAddresses(NearbyPlaceReponse response) {
        List<Address> addresses = new ArrayList<>();
        if (response.results != null) {
            for (NearbyPlaceReponse.NearbyPlace place : response.results) {
                // Shown as name, then address, e.g. Station Cafe, 1 High St.
                addresses.add(place(place.name + ", " + place.address, place.placeID));
            }
        }
        return addresses;
    }

    /** A search result: its text, and its place id for the details. */
    private static Address place(String text, String placeId) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, text);
        Bundle extras = new Bundle();
        extras.putString(PLACE_ID, placeId);
        address.setExtras(extras);
        return address;
    }

    private void showSearching() {
        groupSearchResult.setVisibility(View.VISIBLE);
        pbAddressSearch.setVisibility(View.VISIBLE);
    }

    private void showResults(List<Address> addresses) {
        // The spinner stops even for an empty list, such as the one given after a failed search.
        pbAddressSearch.setVisibility(View.GONE);
        searchAdapter.setAddresses(addresses);
    }

    private void hideSearch() {
        // Cleared first: the focus may come back to the search field, which shows the results.
        etAddressSearch.clearFocus();
        groupSearchResult.setVisibility(View.GONE);
    }

    @OnClick(R.id.et_address_search)
    void onSearchClick(View view) {
        // A click on a field that already has focus fires no focus change, so the click also shows
        // the results.
        groupSearchResult.setVisibility(View.VISIBLE);
    }

    @OnFocusChange(R.id.et_address_search)
    void onSearchFocus(View view, boolean hasFocus) {
        if (hasFocus) groupSearchResult.setVisibility(View.VISIBLE);
    }

    /**
     * A tap on the background behind the results closes them.
     */
    @OnClick(R.id.bgr_search)
    void onOutsideClick(View view) {
        hideSearch();
    }

    /**
     * Lists the places around the user's last known location.
     */
    @OnClick(R.id.bt_nearby_address)
    void onNearbyAddressClick(View view) {
        // Without the location permission, it is requested with code 1 and nothing is searched
        // now; a later tap searches once the permission is granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // GPS is preferred and the network fix is the fallback; with neither, the user is told to
        // wait for a location.
        if (location == null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            Toast.makeText(getContext(), R.string.waiting_location, Toast.LENGTH_SHORT).show();
            return;
        }
        showSearching();
        if (placeDisposable != null) placeDisposable.dispose();
        // The location goes as "lat,lng", e.g. 51.5,-0.12, with a 100 m radius.
        placeDisposable = placesApi.nearbySearch(location.getLatitude() + "," + location.getLongitude(), NEARBY_RADIUS)
                .subscribeOn(Schedulers.io())
                .map(this::toAddresses)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResults, this::onPlaceError);
    }

    /**
     * A result is picked: its details fill the fields.
     */
    @Override
    public void onAddressSelected(Address address) {
        pbAddressSearch.setVisibility(View.VISIBLE);
        if (placeDisposable != null) placeDisposable.dispose();
        // Only the place id travels in the result's extras; the details call supplies the full
        // address.
        placeDisposable = placesApi.placeDetails(address.getExtras().getString(PLACE_ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    pbAddressSearch.setVisibility(View.GONE);
                    // A reply with no result counts as an error, with its status as the message.
                    if (response.result == null) {
                        onPlaceError(new IllegalStateException(response.status));
                        return;
                    }
                    fill(response.result);
                    // The search closes only when the form was filled.
                    hideSearch();
                }, this::onPlaceError);
    }

    private void fill(Address address) {
        // The building or flat field is left as it was; only the fields that Places provides are
        // replaced.
        mStreetNumber.setText(address.getSubThoroughfare());
        mStreetName.setText(address.getThoroughfare());
        mPostcode.setText(address.getPostalCode());
        mCity.setText(address.getLocality());
        mStateRegion.setText(address.getAdminArea());
        selectCountry(address.getCountryCode());
        // Coordinates missing from the details become null, so those of an earlier pick aren't
        // sent with this one.
        lat = address.hasLatitude() ? String.valueOf(address.getLatitude()) : null;
        lng = address.hasLongitude() ? String.valueOf(address.getLongitude()) : null;
    }

    private void onPlaceError(Throwable error) {
        Timber.e(error, "Place lookup failed");
        // Hides the spinner shown by either lookup.
        pbAddressSearch.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.error_generic, Toast.LENGTH_LONG).show();
    }

    /**
     * Trims the text, so a value of only spaces counts as empty in save.
     */
    private static String text(EditText input) {
        return input.getText().toString().trim();
    }

    private void save() {
        // Old errors are cleared so only this save's problems show.
        mLayoutStreetNumber.setError(null);
        mLayoutStreetName.setError(null);
        mLayoutBuildingApt.setError(null);
        // Only the street name is required; every other field may be empty.
        if (TextUtils.isEmpty(text(mStreetName))) {
            mLayoutStreetName.setError(getString(R.string.street_required));
            return;
        }
        AddressBase address = new AddressBase();
        address.streetNumber = text(mStreetNumber);
        address.streetName = text(mStreetName);
        // The first line joins number and street in the order the nation writes them.
        AddressResponse line = new AddressResponse();
        line.realmSet$streetNumber(address.streetNumber);
        line.realmSet$streetName(address.streetName);
        address.address1 = line.getRawAddress(preferences.shouldReverseAddress());
        address.address2 = text(mBuildingApt);
        address.zip = text(mPostcode);
        address.city = text(mCity);
        address.state = text(mStateRegion);
        // The spinner position indexes countryCodes; position 0 holds the empty code.
        address.country_code = countryCodes.get(mCountrySpinner.getSelectedItemPosition());
        // Null unless a Places pick supplied coordinates.
        address.lat = lat;
        address.lng = lng;

        // Subscribed on the first save and kept until the view is destroyed, so saving again adds
        // no second listener.
        if (statusDisposable == null) {
            statusDisposable = peopleSource.getStatuses().subscribe(this::onStatus, Timber::e);
        }
        peopleSource.updateAddress(personId, address, getField());
    }

    /**
     * Receives every status PeopleSource emits; only the two address outcomes are acted on.
     */
    private void onStatus(PeopleProgress progress) {
        switch (progress.status) {
            case DONE_ADDRESS:
                // A saved address ends the screen.
                getActivity().finish();
                break;
            // An error leaves the form open with its values, so the user can save again.
            case ERROR_ADDRESS:
                Toast.makeText(getContext(), R.string.error_generic, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // clear, not dispose, keeps the container usable when the view is created again and
        // onViewCreated adds a new pipeline.
        disposables.clear();
        if (placeDisposable != null) placeDisposable.dispose();
        if (statusDisposable != null) statusDisposable.dispose();
        // Reset so that the first save after a new view subscribes again.
        statusDisposable = null;
        super.onDestroyView();
    }
}
