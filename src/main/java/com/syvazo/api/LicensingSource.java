package com.syvazo.api;

import android.app.Application;

import com.syvazo.api.model.FEAppSettings;
import com.syvazo.api.model.LicensingResponse;
import com.syvazo.manager.AppPreferences;
import com.syvazo.utils.CommonUtils;
import com.syvazo.utils.DirectionsUrls;

import io.reactivex.Observable;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the licence server whether a nation may use the app, and stores the app settings and
 * features that a granted licence carries.
 */
public class LicensingSource {

    /**
     * The licence server; ApiHelper.baseUrl points it at this machine when the host setting is
     * given.
     */
    static final String LICENSING_URL = "https://licensing.vendor.example/license";

    /**
     * A refused licence, or a reply that could not be read. The message tells the user why.
     */
    public static class LicensingException extends Exception {
        public LicensingException(String message) {
            super(message);
        }
    }

    private Application application;
    private AppPreferences manager;
    private OkHttpClient client;

    public LicensingSource(Application application, AppPreferences manager, OkHttpClient client) {
        this.application = application;
        this.manager = manager;
        this.client = client;
    }

    /**
     * Checks the licence of the nation on subscription, on the subscribing thread. Emits the
     * granted licence after its settings are stored; a refused or unreadable reply ends in a
     * LicensingException, a failed request in an IOException.
     */
    public Observable<LicensingResponse> checkLicense(final String slug) {
        return Observable.fromCallable(() -> fetchLicense(slug));
    }

    private LicensingResponse fetchLicense(String slug) throws IOException, LicensingException {
        HttpUrl url = HttpUrl.get(ApiHelper.baseUrl(LICENSING_URL)).newBuilder()
                .addQueryParameter("slug", slug)
                .build();
        Request request = new Request.Builder().url(url).build();
        String body;
        int code;
        try (Response response = client.newCall(request).execute()) {
            code = response.code();
            body = response.body() != null ? response.body().string() : "";
        }
        LicensingResponse license = DirectionsUrls.parseLicensingResponse(body);
        if (license == null || !license.success) {
            String message = license != null && license.message != null ? license.message
                    : "Unreadable licensing response (HTTP " + code + ")";
            CommonUtils.logWebApiError(application, message, code,
                    license != null ? license.code : 0);
            throw new LicensingException(message);
        }
        storeGrants(license);
        CommonUtils.logResponseSuccess(application, "Licensing", body, slug,
                manager.getUserEmail());
        return license;
    }

    /**
     * Settings absent from the reply keep their stored values.
     */
    private void storeGrants(LicensingResponse license) {
        if (license.features != null) {
            manager.setCanvassMenu(license.features.canvassMenu);
            manager.setPeopleMenu(license.features.peopleMenu);
        }
        FEAppSettings settings = license.appSettings;
        if (settings == null) return;
        if (settings.defaultConfig != null) {
            manager.setDefaultSurveyId(settings.defaultConfig.surveyId);
            manager.setDefaultContactMethod(settings.defaultConfig.contactMethod);
        }
        if (settings.hiddenSections != null) manager.setHideSectionsConfig(settings.hiddenSections);
        if (settings.hiddenActions != null) manager.setHideActionsConfig(settings.hiddenActions);
        if (settings.hiddenPeopleFields != null) {
            manager.setHidePeopleFieldsConfig(settings.hiddenPeopleFields);
        }
        if (settings.hiddenStatuses != null) manager.setHideStatusesConfig(settings.hiddenStatuses);
        manager.setShouldReverseAddress(settings.isAddressReversed);
        manager.setShouldHideReligion(settings.shouldHideReligion);
    }
}
