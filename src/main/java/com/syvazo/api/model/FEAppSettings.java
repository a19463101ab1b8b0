/*
 * App settings read from hyphenated JSON keys, with defaults grouped in a nested class. The four
 * hide fields arrive as comma-separated strings and are decoded by the nested adapter of each Hide
 * config type once that adapter is registered with Gson.
 */
package com.syvazo.api.model;

import com.google.gson.annotations.SerializedName;

public class FEAppSettings {

    @SerializedName("defaults")
    public DefaultConfig defaultConfig;

    @SerializedName("reverse-address")
    public boolean isAddressReversed;

    @SerializedName("hide-sections")
    public HideSectionsConfig hiddenSections;

    @SerializedName("hide-actions")
    public HideActionsConfig hiddenActions;

    @SerializedName("hide-add-edit-fields")
    public HidePeopleFieldsConfig hiddenPeopleFields;

    @SerializedName("hide-statuses")
    public HideStatusesConfig hiddenStatuses;

    @SerializedName("hide-religion")
    public boolean shouldHideReligion;

    /**
     * A survey id, 0 when absent, and a contact method name.
     */
    public static class DefaultConfig {
        @SerializedName("survey")
        public long surveyId;

        @SerializedName("log-contact-method")
        public String contactMethod;
    }
}
