package com.syvazo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.api.ApiHelper;
import com.syvazo.api.LicensingSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The launcher. A signed-out user goes to the login screen; a signed-in one goes through the
 * licence check and a fetch of their own profile to the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.content_main) View mMainContentContainer;

    @Inject LicensingSource licensingSource;
    @Inject PeopleSource peopleSource;
    @Inject AppPreferences appPreferences;

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectSplash(this);

        if (TextUtils.isEmpty(appPreferences.getAccessToken())) {
            openLogin(null);
            return;
        }
        // The first code of the profile fetch other than CANCELLED_CODE tells how it ended.
        disposables.add(licensingSource.checkLicense(appPreferences.getSlugName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(license -> peopleSource.fetchOwnProfile())
                .filter(code -> !ApiHelper.CANCELLED_CODE.equals(code))
                .take(1)
                .subscribe(this::onProfileFetched, error -> {
                    Timber.w(error, "Licence check failed for %s", appPreferences.getSlugName());
                    openLogin(LoginActivity.licenceMessage(this, error));
                }));
    }

    /**
     * A token the nation no longer accepts signs the user out; any other failure leaves the stored
     * data to work with.
     */
    private void onProfileFetched(Integer code) {
        if (ApiHelper.UNAUTHORIZED_CODE.equals(code)) {
            appPreferences.clearUser();
            openLogin(getString(R.string.session_expired));
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void openLogin(String message) {
        startActivity(LoginActivity.createIntent(this, message));
        finish();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
