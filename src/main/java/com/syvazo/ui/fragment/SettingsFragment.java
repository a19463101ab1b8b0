/*
 * Builds the settings screen and handles its actions. onCreateView fills the country spinner from
 * two resource arrays, codes and names, shows the stored country and hands the codes to
 * CountrySpinnerListener. It also shows the version name from the package manager. The three
 * device rows open system settings screens through openSettings. Resync shows a blocking dialog,
 * starts the refreshes and reports success or failure in a snackbar through onResyncDone. The
 * disposable of that run is held in disposables until the view is destroyed.
 */
package com.syvazo.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.syvazo.R;
import com.syvazo.api.ContactsRefresher;
import com.syvazo.api.ListsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.SitesAndSurveysSource;
import com.syvazo.api.TagsLoader;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.ui.dialog.HourGlassLoadingDialog;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The settings screen: resync of everything stored, the nation's country, the device settings for
 * notifications, location and permissions, and the app version.
 */
public class SettingsFragment extends Fragment {

    @BindView(R.id.notifications) TextView mNotificationsLabel;
    @BindView(R.id.notifications_expand_icon) ImageView mNotificationExpandIcon;
    @BindView(R.id.nation_country_spinner) AppCompatSpinner mCountrySpinner;
    @BindView(R.id.force_resync_icon) ImageView mResyncIcon;
    @BindView(R.id.tv_app_version) TextView tvAppVersion;

    @Inject AppPreferences appPreferences;
    @Inject PeopleSource peopleSource;
    @Inject ListsSource listsSource;
    @Inject ContactsRefresher contactsRefresher;
    @Inject SitesAndSurveysSource sitesSource;
    @Inject TagsLoader tagSource;

    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private HourGlassLoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SyvaZoApplication.getComponent().injectSettings(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Codes and names are read as parallel arrays, so one spinner position indexes both.
        List<String> codes = Arrays.asList(getResources().getStringArray(R.array.country_codes_arr));
        mCountrySpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.country_names_arr)));
        // indexOf gives -1 for a stored code that is not in the array, and max turns that into the
        // first entry. Passing false selects without animation.
        mCountrySpinner.setSelection(Math.max(0, codes.indexOf(appPreferences.getNationCc())), false);
        mCountrySpinner.setOnItemSelectedListener(new CountrySpinnerListener(this, codes));

        // A failed package lookup is only logged, and the version label keeps its layout text.
        try {
            String version = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName;
            tvAppVersion.setText(getString(R.string.app_version, version));
        } catch (Exception e) {
            Timber.e(e);
        }
        return view;
    }

    @OnClick(R.id.notifications)
    void onNotificationsClick() {
        // Opens the notification settings of this app, named by its package.
        openSettings(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName()));
    }

    @OnClick(R.id.location)
    void onLocationClick() {
        openSettings(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @OnClick(R.id.permissions)
    void onPermissionsClick() {
        openSettings(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getContext().getPackageName(), null)));
    }

    /**
     * Fetches people, lists, tags, contact settings, sites and surveys again. The contact settings
     * and the sites refresh on their own streams; people, lists and tags are awaited.
     */
    @OnClick(R.id.force_resync_icon)
    void onResyncClick() {
        loadingDialog = HourGlassLoadingDialog.newInstance(R.drawable.ic_hour_glass_loading, R.string.lbl_loading);
        // Not cancelable, so the dialog stays until onResyncDone dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.show(getChildFragmentManager(), HourGlassLoadingDialog.class.getSimpleName());

        // These two refreshes are started but not awaited, so the dialog can close before they
        // finish.
        contactsRefresher.refreshAll();
        sitesSource.refresh();
        // concat subscribes to the people, lists and tags fetches in turn, each starting once the
        // one before completes. Emitted items are ignored. An error from any of them stops the
        // rest and reports failure, and completion of all three reports success. The work runs on
        // the io scheduler and results arrive on the main thread.
        disposables.add(Observable.concat(peopleSource.fetchPeoplePages(true, -1),
                listsSource.fetchLists(true), tagSource.loadTags(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> { }, throwable -> {
                    Timber.e(throwable);
                    onResyncDone(R.string.resync_failed);
                }, () -> onResyncDone(R.string.resync_done)));
    }

    private void onResyncDone(int messageResId) {
        // dismissAllowingStateLoss does not throw when the state has already been saved, as after
        // the app goes to the background.
        if (loadingDialog != null)
            loadingDialog.dismissAllowingStateLoss();
        // getView is null once the view is destroyed, and then no snackbar is shown.
        if (getView() != null)
            Snackbar.make(getView(), messageResId, Snackbar.LENGTH_LONG).show();
    }

    private void openSettings(Intent intent) {
        // The new-task flag starts the settings screen in a task of its own.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes of a resync still running, so its callbacks don't reach destroyed views,
        // and keeps the container usable for the next view.
        disposables.clear();
        unbinder.unbind();
    }
}
