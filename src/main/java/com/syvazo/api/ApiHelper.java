/*
 * Static helpers for the API layer: they map network failures to numeric codes, labels and log
 * text, swap server hosts from a system property, and build the JSON bodies for person create and
 * update calls. The three error helpers branch alike: an HttpException yields its HTTP status, an
 * IOException yields IO_ERROR_CODE, and anything else yields UNKNOWN_ERROR_CODE. The two request
 * builders serialize the given PersonBase, add parent_id, then read one stored PeopleResult from
 * the default Realm to add stored fields, closing that Realm before they return.
 */
package com.syvazo.api;

import android.text.TextUtils;

import com.syvazo.api.model.AddressBase;
import com.syvazo.api.model.AddressResponse;
import com.syvazo.api.model.PersonBase;
import com.syvazo.realm.model.NameWrapper;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.utils.NumberedLabel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.subjects.Subject;
import io.realm.RealmQuery;
import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import timber.log.Timber;

public class ApiHelper {

    /**
     * Codes 0 to 6 are app-level results kept below the HTTP status range, so they can't clash
     * with the statuses that toErrorWrapper and reportErrorCode pass through unchanged; 401
     * mirrors the HTTP unauthorized status.
     */
    public static final Integer SUCCESS_CODE = 0;
    public static final Integer CANCELLED_CODE = 1;
    public static final Integer IO_ERROR_CODE = 5;
    public static final Integer UNKNOWN_ERROR_CODE = 6;
    public static final Integer UNAUTHORIZED_CODE = 401;

    /**
     * The one host setting: the "syvazo.host" system property (e.g. http://127.0.0.1:8080) takes
     * the place of the host of every server the app calls (the nation's API, Google's maps API,
     * the licence server). Unset, the url stays as the code names it.
     */
    public static String baseUrl(String url) {
        String host = System.getProperty("syvazo.host");
        // The pattern matches the scheme and host, with any port, up to the first slash, so only
        // that prefix is swapped and the path stays: with a local host and port set, a url whose
        // path is /api/v1/people keeps that path on the new host. An empty property is treated as
        // unset.
        return host == null || host.isEmpty() ? url : url.replaceFirst("^https?://[^/]+", host);
    }

    /**
     * Converts the AddressResponse to AddressBase.
     */
    public static AddressBase toAddressBase(AddressResponse response) {
        AddressBase base = new AddressBase();
        base.streetName = response.realmGet$streetName();
        base.streetNumber = response.realmGet$streetNumber();
        base.address1 = response.realmGet$address1();
        base.address2 = response.realmGet$address2();
        base.address3 = response.realmGet$address3();
        base.city = response.realmGet$city();
        base.county = response.realmGet$county();
        base.state = response.realmGet$state();
        base.country_code = response.realmGet$country_code();
        base.zip = response.realmGet$zip();
        // String.valueOf gives the text form of the stored coordinate, so 40.5 goes out as "40.5".
        base.lat = String.valueOf(response.realmGet$lat());
        base.lng = String.valueOf(response.realmGet$lng());
        base.streetSuffix = response.realmGet$streetSuffix();
        base.streetType = response.realmGet$streetType();
        return base;
    }

    /**
     * Converts a Throwable object to an ErrorWrapper
     *
     * @param throwable The throwable to convert.
     * @return The corresponding ErrorWrapper.
     */
    public static NumberedLabel toErrorWrapper(Throwable throwable) {
        int code;
        String msg;
        // err starts empty and is replaced only when an HTTP error response has a body, so the
        // label never carries null for it.
        String err = "";
        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            // For HTTP failures the label holds the real status and reason phrase, e.g. 401
            // matches UNAUTHORIZED_CODE; IO and other failures use the throwable's message
            // instead.
            code = response.code();
            msg = response.message();
            if (response.body() != null) {
                err = response.body().toString();
            }
        } else if (throwable instanceof IOException) {
            code = ApiHelper.IO_ERROR_CODE;
            msg = throwable.getMessage();
        } else {
            code = ApiHelper.UNKNOWN_ERROR_CODE;
            msg = throwable.getMessage();
        }
        Timber.e(throwable, "Converted throwable to ErrorWrapper: code %s, msg: %s, body: %s",
                code, msg, err);
        return new NumberedLabel(code, msg, err);
    }

    /**
     * Builds the body to send back in a person POST or PUT call.
     * @return The json serialized model
     */
    @SuppressWarnings("ConstantConditions")
    public static JsonObject buildPersonRequest(PersonBase personBase, int parentId) {
        // The Realm is closed only after every read from personResult, since a managed Realm
        // object can't be read once its Realm is closed.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<PeopleResult> query = realm.where(PeopleResult.class);
        // The lookup key is Integer.MAX_VALUE, not an argument; when no such record is stored, the
        // body holds only the PersonBase fields and parent_id.
        query.equalTo("id", Integer.MAX_VALUE);
        PeopleResult personResult = query.findFirst();
        JsonObject jsonBody = new JsonObject();
        // Members added below replace any of the same name in this tree, since JsonObject.add
        // overwrites an existing key.
        JsonObject persObj = new Gson().toJsonTree(personBase, PersonBase.class).getAsJsonObject();
        persObj.addProperty("parent_id", parentId);
        if (personResult != null) {
            // Each of the six addresses is sent only when stored, converted through toAddressBase
            // so the body takes the plain AddressBase shape rather than the Realm model.
            if (personResult.realmGet$primary_address() != null) {
                persObj.add("primary_address", new Gson()
                        .toJsonTree(toAddressBase(personResult.realmGet$primary_address()), AddressBase.class));
            }
            if (personResult.realmGet$home_address() != null) {
                persObj.add("home_address", new Gson()
                        .toJsonTree(toAddressBase(personResult.realmGet$home_address()), AddressBase.class));
            }
            if (personResult.realmGet$registered_address() != null) {
                persObj.add("registered_address", new Gson()
                        .toJsonTree(toAddressBase(personResult.realmGet$registered_address()), AddressBase.class));
            }
            if (personResult.realmGet$billing_address() != null) {
                persObj.add("billing_address", new Gson()
                        .toJsonTree(toAddressBase(personResult.realmGet$billing_address()), AddressBase.class));
            }
            if (personResult.realmGet$work_address() != null) {
                persObj.add("work_address", new Gson()
                        .toJsonTree(toAddressBase(personResult.realmGet$work_address()), AddressBase.class));
            }
            if (personResult.realmGet$mailing_address() != null) {
                persObj.add("mailing_address", new Gson()
                        .toJsonTree(toAddressBase(personResult.realmGet$mailing_address()), AddressBase.class));
            }
            // TextUtils.isEmpty is true for null and for "", so neither sends a note.
            if (!TextUtils.isEmpty(personResult.realmGet$note())) {
                persObj.addProperty("note", personResult.realmGet$note());
            }
            // Tags go out as an array of names only; an empty stored list still sends [].
            if (personResult.realmGet$tags() != null) {
                List<String> tags = new ArrayList<>();
                for (NameWrapper tagRealm : personResult.realmGet$tags()) {
                    tags.add(tagRealm.realmGet$name());
                }
                persObj.add("tags", new Gson().toJsonTree(tags));
            }
            // Zero counts as no primary email, so the id is sent only when nonzero.
            if (personResult.realmGet$primary_email_id() != 0) {
                persObj.addProperty("primary_email_id", personResult.realmGet$primary_email_id());
            }
        }
        realm.close();
        // The person fields are nested under a single "person" key.
        jsonBody.add("person", persObj);
        return jsonBody;
    }

    /**
     * Returns a loggable version of a RetroFit/OkHTTP Throwable.
     */
    public static String describeError(Throwable throwable) {
        // Builds one line whose prefix names the failure kind, logs it with the throwable, and
        // returns it; only the HTTP case appends the Response and its body.
        String description;
        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            description = "NON-200 HTTP ERROR ::: " + throwable.getMessage() + " / "
                    + throwable.getClass() + " / " + response + " / " + response.body();
            Timber.e(throwable, description);
        } else if (throwable instanceof IOException) {
            description = "IO ERROR ::: " + throwable.getMessage() + " / " + throwable.getClass();
            Timber.e(throwable, description);
        } else {
            description = "UNKNOWN ERROR ::: " + throwable.getMessage() + " / " + throwable.getClass();
            Timber.e(throwable, description);
        }
        return description;
    }

    /**
     * Emits an integer code that corresponds with an exception class.
     */
    @SuppressWarnings("unused")
    public static void reportErrorCode(Throwable throwable, final Subject<Integer> codes) {
        // Pushes exactly one code per call using the same mapping as toErrorWrapper, then logs;
        // the subject is never completed here, so one subject can carry many errors.
        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            codes.onNext(response.code());
            Timber.e(throwable, "%s / %s / %s",
                    throwable.getMessage(), throwable.getClass(), response);
        } else if (throwable instanceof IOException) {
            codes.onNext(ApiHelper.IO_ERROR_CODE);
            Timber.e(throwable, "%s / %s", throwable.getMessage(), throwable.getClass());
        } else {
            codes.onNext(ApiHelper.UNKNOWN_ERROR_CODE);
            Timber.e(throwable, "%s / %s", throwable.getMessage(), throwable.getClass());
        }
    }

    /**
     * Builds the body to send back in a person POST or PUT call.
     * @return The json serialized model
     */
    @SuppressWarnings("ConstantConditions")
    public static JsonObject buildPersonEmailRequest(int personId, PersonBase personBase, int parentId) {
        // Unlike buildPersonRequest, the stored person is looked up by personId, and only
        // primary_email_id is copied from it, again only when nonzero.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<PeopleResult> query = realm.where(PeopleResult.class);
        query.equalTo("id", personId);
        PeopleResult personResult = query.findFirst();
        JsonObject jsonBody = new JsonObject();
        JsonObject persObj = new Gson().toJsonTree(personBase, PersonBase.class).getAsJsonObject();
        persObj.addProperty("parent_id", parentId);
        if (personResult != null) {
            if (personResult.realmGet$primary_email_id() != 0) {
                persObj.addProperty("primary_email_id", personResult.realmGet$primary_email_id());
            }
        }
        realm.close();
        jsonBody.add("person", persObj);
        return jsonBody;
    }
}
