/*
 * Persists the session, user profile and display settings in the application's default
 * SharedPreferences, with one getter and one setter per key. Setters write with apply(), so the
 * in-memory value changes at once and the disk write happens in the background. Getters fall back
 * to fixed defaults when a key is absent. The hide configurations are stored as Gson JSON strings
 * and rebuilt on read. clearUser and clearAccessToken remove the login keys together. The key
 * strings are the stored format, so renaming one loses the values already saved under it.
 */
package com.syvazo.manager;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvazo.api.model.HideActionsConfig;
import com.syvazo.api.model.HidePeopleFieldsConfig;
import com.syvazo.api.model.HideSectionsConfig;
import com.syvazo.api.model.HideStatusesConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppPreferences {

    public void setAccessToken(String accessToken) {
        prefs.edit().putString("access_token", accessToken).apply();
    }

    public void setAccessTokenType(String accessTokenType) {
        prefs.edit().putString("access_token_type", accessTokenType).apply();
    }

    public void setCanvassListSort(int canvassListSort) {
        prefs.edit().putInt("canvass_list_sort", canvassListSort).apply();
    }

    public void setCanvassView(String string) {
        prefs.edit().putString("canvass_view", string).apply();
    }

    public void setUserEmail(String email) {
        prefs.edit().putString("user_email", email).apply();
    }

    /**
     * An empty or null address removes the slot instead of storing "", because getUserEmails
     * decides what to include with contains(); a stored "" would appear as a blank entry in that
     * list.
     */
    public void setUserEmail1(String email) {
        if (!TextUtils.isEmpty(email)) {
            prefs.edit().putString("user_email1", email).apply();
        } else {
            prefs.edit().remove("user_email1").apply();
        }
    }

    public void setUserEmail2(String email) {
        if (!TextUtils.isEmpty(email)) {
            prefs.edit().putString("user_email2", email).apply();
        } else {
            prefs.edit().remove("user_email2").apply();
        }
    }

    public void setUserEmail3(String email) {
        if (!TextUtils.isEmpty(email)) {
            prefs.edit().putString("user_email3", email).apply();
        } else {
            prefs.edit().remove("user_email3").apply();
        }
    }

    public void setUserEmail4(String email) {
        if (!TextUtils.isEmpty(email)) {
            prefs.edit().putString("user_email4", email).apply();
        } else {
            prefs.edit().remove("user_email4").apply();
        }
    }

    public void setFilterOption(String filterOption) {
        prefs.edit().putString("filter_option", filterOption).apply();
    }

    public void setSlugName(String nationName) {
        prefs.edit().putString("slug_name", nationName).apply();
    }

    public void setAccessTokenExpiresIn(String expiresIn) {
        prefs.edit().putString("access_token_expires_in", expiresIn).apply();
    }

    public void setUserId(int userId) {
        prefs.edit().putInt("user_id", userId).apply();
    }

    public void setUserName(String name) {
        prefs.edit().putString("user_name", name).apply();
    }

    public void setCanvassMenu(boolean enabled) {
        prefs.edit().putBoolean("canvass_menu", enabled).apply();
    }

    public void setDefaultContactMethod(String contactMethod) {
        prefs.edit().putString("default_contact_method", contactMethod).apply();
    }

    public void setDefaultSurveyId(long id) {
        prefs.edit().putLong("default_survey_id", id).apply();
    }

    public void setAutoDirections(boolean autoDirections) {
        prefs.edit().putBoolean("auto_directions", autoDirections).apply();
    }

    /**
     * Serialized with the injected Gson; the hyphenated keys used here and for sections and
     * statuses differ in style from the underscore keys, and must stay exactly as written to read
     * data already saved.
     */
    public void setHideActionsConfig(HideActionsConfig config) {
        prefs.edit().putString("hide-actions", gson.toJson(config)).apply();
    }

    public void setHidePeopleFieldsConfig(HidePeopleFieldsConfig config) {
        prefs.edit().putString("hidden_fields_add_edit_page", gson.toJson(config)).apply();
    }

    public void setHideSectionsConfig(HideSectionsConfig config) {
        prefs.edit().putString("hide-sections", gson.toJson(config)).apply();
    }

    public void setHideStatusesConfig(HideStatusesConfig config) {
        prefs.edit().putString("hide-statuses", gson.toJson(config)).apply();
    }

    public void setShouldHideReligion(boolean shouldHide) {
        prefs.edit().putBoolean("should_hide_religion", shouldHide).apply();
    }

    public void setNationCc(String nationCc) {
        prefs.edit().putString("nation_cc", nationCc).apply();
    }

    public void setPeopleMenu(boolean enabled) {
        prefs.edit().putBoolean("people_menu", enabled).apply();
    }

    public void setShouldReverseAddress(boolean shouldReverseAddress) {
        prefs.edit().putBoolean("should_reverse_address", shouldReverseAddress).apply();
    }

    public boolean shouldHideReligion() {
        return prefs.getBoolean("should_hide_religion", false);
    }

    public boolean shouldReverseAddress() {
        return prefs.getBoolean("should_reverse_address", false);
    }

    /**
     * All three token keys are removed in one editor with one apply, so once this returns no
     * reader sees a token without its type or expiry.
     */
    public void clearAccessToken() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("access_token");
        editor.remove("access_token_type");
        editor.remove("access_token_expires_in");
        editor.apply();
    }

    /**
     * Removes the id, the primary email and the name, then the token keys through clearAccessToken
     * in a second edit; the numbered email slots and the other settings are kept.
     */
    public void clearUser() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("user_id");
        editor.remove("user_email");
        editor.remove("user_name");
        editor.apply();
        clearAccessToken();
    }

    // Retrieve stored preferences
    public String getAccessToken() {
        // Returns "" rather than null when no token is stored, including right after
        // clearAccessToken.
        return prefs.getString("access_token", "");
    }

    /**
     * Builds the list in slot order 1 to 4 and skips absent slots, so with only slots 1 and 3 set
     * to "a" and "c" the result is ["a", "c"]; an empty list means no extra addresses are stored.
     */
    public List<String> getUserEmails() {
        List<String> emails = new ArrayList<>();

        if (prefs.contains("user_email1")) emails.add(getUserEmail1());
        if (prefs.contains("user_email2")) emails.add(getUserEmail2());
        if (prefs.contains("user_email3")) emails.add(getUserEmail3());
        if (prefs.contains("user_email4")) emails.add(getUserEmail4());

        return emails;
    }

    public int getCanvassListSort() {
        // The default 0 is the option that ResidentialUnitPresenter.sortUnits treats as name
        // order.
        return prefs.getInt("canvass_list_sort", 0);
    }

    public boolean isCanvassMenu() {
        // The canvass menu, the people menu and auto directions all default to enabled when never
        // set.
        return prefs.getBoolean("canvass_menu", true);
    }

    public String getCanvassView() {
        return prefs.getString("canvass_view", "");
    }

    public String getDefaultContactMethod() {
        return prefs.getString("default_contact_method", "");
    }

    public long getDefaultSurveyId() {
        return prefs.getLong("default_survey_id", 0);
    }

    public boolean isAutoDirections() {
        return prefs.getBoolean("auto_directions", true);
    }

    public String getUserEmail() {
        return prefs.getString("user_email", "");
    }

    public String getUserEmail1() {
        return prefs.getString("user_email1", "");
    }

    public String getUserEmail2() {
        return prefs.getString("user_email2", "");
    }

    public String getUserEmail3() {
        return prefs.getString("user_email3", "");
    }

    public String getUserEmail4() {
        return prefs.getString("user_email4", "");
    }

    /**
     * An absent key yields "", which selects a fresh default-constructed config instead of handing
     * an empty string to Gson; sections and statuses below follow the same pattern.
     */
    public HidePeopleFieldsConfig getHidePeopleFieldsConfig() {
        String json = prefs.getString("hidden_fields_add_edit_page", "");
        if (!json.isEmpty()) {
            return gson.fromJson(json, HidePeopleFieldsConfig.class);
        } else {
            return new HidePeopleFieldsConfig();
        }
    }

    public HideSectionsConfig getHideSectionsConfig() {
        String json = prefs.getString("hide-sections", "");
        if (!json.isEmpty()) {
            return gson.fromJson(json, HideSectionsConfig.class);

        } else {
            return new HideSectionsConfig();
        }
    }

    public HideStatusesConfig getHideStatusesConfig() {
        String json = prefs.getString("hide-statuses", "");
        if (!json.isEmpty()) {
            return gson.fromJson(json, HideStatusesConfig.class);
        } else {
            return new HideStatusesConfig();
        }
    }

    /**
     * The device locale's country is only the fallback: with nothing stored and a default locale
     * of en_GB this returns "GB", but any stored value, even an empty one, wins.
     */
    public String getNationCc() {
        String fallbackCountry = Locale.getDefault().getCountry();
        return prefs.getString("nation_cc", fallbackCountry);
    }

    public String getFilterOption() {
        return prefs.getString("filter_option", "");
    }

    public boolean isPeopleMenu() {
        return prefs.getBoolean("people_menu", true);
    }

    public String getSlugName() {
        return prefs.getString("slug_name", "");
    }

    public int getUserId() {
        return prefs.getInt("user_id", 0);
    }

    public String getUserName() {
        return prefs.getString("user_name", "");
    }

    /**
     * The single store behind every key above, assigned once in the constructor.
     */
    private SharedPreferences prefs;
    private Gson gson;

    /**
     * Uses the application's default preferences file, so every AppPreferences built from the same
     * Application reads and writes the same data.
     */
    public AppPreferences(Application app, Gson gson) {
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        this.gson = gson;

    }

}
