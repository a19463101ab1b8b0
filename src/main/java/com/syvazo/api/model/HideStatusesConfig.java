/*
 * Holds the status names to hide, lower-cased and trimmed, and tests statuses against them.
 * getStatusConfigName turns a displayed status name into the hyphenated key form that these stored
 * entries use, so a caller can look up a displayed status. The nested adapter reads the list from,
 * and writes it to, one comma-separated JSON string.
 */
package com.syvazo.api.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class HideStatusesConfig {
    private List<String> hiddenStatuses;

    public HideStatusesConfig() {
        hiddenStatuses = new ArrayList<>();
    }

    /**
     * Each entry is lower-cased and trimmed, so ' No-Answer ' is stored as no-answer.
     */
    public HideStatusesConfig(List<String> statuses) {
        hiddenStatuses = new ArrayList<>();

        for (String status : statuses) {
            hiddenStatuses.add(status.toLowerCase().trim());
        }
    }

    /**
     * Lower-cases the name and maps it to its hyphenated key. For example, Not Interested gives
     * not-interested and No Answer gives no-answer. Any unlisted name, including one with extra
     * spaces, returns an empty string, and statusName must not be null.
     */
    public static String getStatusConfigName(String statusName) {
        switch (statusName.toLowerCase()) {
            case "answered":
                return "answered";

            case "not interested":
                return "not-interested";

            case "refused":
                return "refused";

            case "inaccessible":
                return "inaccessible";

            case "no answer":
                return "no-answer";

            case "left message":
                return "left-message";

            case "other":
                return "other";

            case "send information":
                return "send-information";

            case "meaningful interaction":
                return "meaningful-interaction";

            case "bad info":
                return "bad-info";

            default:
                return "";
        }
    }

    /**
     * Exact, case-sensitive containsAll with no trimming; an empty collection returns true.
     */
    public boolean shouldHideAll(Collection<String> c) {
        return hiddenStatuses.containsAll(c);
    }

    /**
     * Trims both sides and ignores case, so a key from getStatusConfigName matches the stored
     * form.
     */
    public boolean shouldHideStatus(String statusName) {
        for (String hiddenStatus : hiddenStatuses) {
            if (hiddenStatus.trim().equalsIgnoreCase(statusName.trim())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Entries are comma-joined with no spaces, which is the form the adapter writes and can split
     * again.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String separator = "";

        for (String hiddenStatus : hiddenStatuses) {
            builder.append(separator);
            builder.append(hiddenStatus);
            separator = ",";
        }

        return builder.toString();
    }

    public static class HiddenStatusAdapter
            implements JsonDeserializer<HideStatusesConfig>, JsonSerializer<HideStatusesConfig> {

        @Override
        public HideStatusesConfig deserialize(JsonElement json, Type type,
                                              JsonDeserializationContext context) throws JsonParseException {

            // 'refused, no-answer' becomes refused and no-answer. An empty string yields one empty
            // entry rather than none, and a non-string element yields an empty config.
            if (json.isJsonPrimitive()) {
                String hiddenStatuses = json.getAsString();
                String[] statusArray = hiddenStatuses.split("[,]");

                return new HideStatusesConfig(Arrays.asList(statusArray));
            } else {
                return new HideStatusesConfig();
            }
        }

        @Override
        public JsonElement serialize(HideStatusesConfig src, Type type, JsonSerializationContext context) {
            // A null or empty config is written as an empty string.
            if (src != null && !src.hiddenStatuses.isEmpty()) {
                return new JsonPrimitive(src.toString());
            } else {
                return new JsonPrimitive("");
            }
        }
    }
}
