package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvazo.R;
import com.syvazo.api.ApiHelper;
import com.syvazo.api.ContactsRefresher;
import com.syvazo.api.LicensingSource;
import com.syvazo.api.ListsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.SitesAndSurveysSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.ui.dialog.HelpDialog;
import com.syvazo.ui.dialog.HourGlassLoadingDialog;
import com.syvazo.ui.dialog.SimpleDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Signs in to a nation: its slug, its sign-in page (SyvaZoAuthActivity), the licence check and the
 * first sync. A message given under EXTRA_MESSAGE (why the user was sent here) is shown on start.
 */
public class LoginActivity extends AppCompatActivity {

    public static final String EXTRA_MESSAGE = "extra-message";

    private static final int REQUEST_SIGN_IN = 1;

    static final String SIGNUP_URL = "https://nationbuilder.com";

    @BindView(R.id.video_view) VideoView mVideoView;
    @BindView(R.id.slug_input) TextView mSlugInput;
    @BindView(R.id.signup_message) TextView mSignupMessage;
    @BindView(R.id.button_connect) TextView mConnectButton;

    @Inject LicensingSource licensingSource;
    @Inject PeopleSource peopleSource;
    @Inject ListsSource listsSource;
    @Inject ContactsRefresher contactsRefresher;
    @Inject SitesAndSurveysSource sitesAndSurveysSource;
    @Inject AppPreferences manager;

    private CompositeDisposable disposables = new CompositeDisposable();
    private DialogFragment loadingDialog;

    /**
     * A new task on the login screen.
     * @param message Why the user was sent here, or null.
     */
    public static Intent createIntent(Context context, String message) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * What to tell a user whose licence check failed: the licence server's reason, or why the
     * check could not be made.
     */
    static String licenceMessage(Context context, Throwable error) {
        return error instanceof LicensingSource.LicensingException ? error.getMessage()
                : context.getString(R.string.licence_check_failed, error.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectLogin(this);

        mSlugInput.setText(manager.getSlugName());
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        if (savedInstanceState == null && message != null) {
            showMessage(message);
        }
    }

    @OnClick(R.id.button_connect)
    void onConnectClick() {
        String slug = mSlugInput.getText().toString().trim();
        if (slug.isEmpty()) {
            mSlugInput.setError(getString(R.string.slug_empty));
            return;
        }
        startActivityForResult(SyvaZoAuthActivity.createIntent(this, slug), REQUEST_SIGN_IN);
    }

    @OnClick(R.id.signup_message)
    void onSignupClick() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SIGNUP_URL)));
    }

    @OnClick(R.id.trouble_login_message)
    void onLoginTroubleClick() {
        HelpDialog.newInstance().show(getSupportFragmentManager(), HelpDialog.TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SIGN_IN || resultCode != RESULT_OK || data == null) return;

        String slug = data.getStringExtra(SyvaZoAuthActivity.EXTRA_SLUG);
        manager.setAccessToken(data.getStringExtra(SyvaZoAuthActivity.EXTRA_ACCESS_TOKEN));
        manager.setAccessTokenType(data.getStringExtra(SyvaZoAuthActivity.EXTRA_TOKEN_TYPE));
        manager.setAccessTokenExpiresIn(data.getStringExtra(SyvaZoAuthActivity.EXTRA_EXPIRES_IN));
        manager.setSlugName(slug);
        checkLicence(slug);
    }

    /**
     * Nothing passes a refused or unreadable licence: the user is signed out again and told why.
     */
    private void checkLicence(String slug) {
        showLoading();
        disposables.add(licensingSource.checkLicense(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(license -> firstSync(),
                        error -> {
                            Timber.w(error, "Licence check failed for %s", slug);
                            signOut(licenceMessage(this, error));
                        }));
    }

    /**
     * Own profile, contact settings, sites and surveys, and lists. The main screen opens once the
     * profile and the lists are in.
     */
    private void firstSync() {
        contactsRefresher.refreshAll();
        sitesAndSurveysSource.refresh();
        disposables.add(Observable.zip(
                peopleSource.fetchOwnProfile().filter(code -> !ApiHelper.CANCELLED_CODE.equals(code)).take(1),
                listsSource.fetchLists(true).subscribeOn(Schedulers.io()),
                (code, lists) -> code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    if (ApiHelper.SUCCESS_CODE.equals(code)) {
                        hideLoading();
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    } else {
                        signOut(getString(R.string.error_generic));
                    }
                }, error -> {
                    Timber.e(error, "First sync failed");
                    signOut(getString(R.string.error_generic));
                }));
    }

    private void signOut(String message) {
        hideLoading();
        manager.clearUser();
        showMessage(message);
    }

    private void showMessage(String message) {
        SimpleDialog.newInstance(getString(R.string.app_name), message)
                .show(getSupportFragmentManager(), SimpleDialog.class.getSimpleName());
    }

    private void showLoading() {
        loadingDialog = HourGlassLoadingDialog.newInstance(R.drawable.ic_hour_glass_loading, R.string.lbl_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.show(getSupportFragmentManager(), HourGlassLoadingDialog.class.getSimpleName());
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
