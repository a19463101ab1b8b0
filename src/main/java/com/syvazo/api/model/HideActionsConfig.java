/*
 * Holds a list of action names to hide, normalized to lower case and trimmed, and answers whether
 * a given action is hidden. The nested adapter converts between this list and one comma-separated
 * JSON string, writing it with toString and reading it back with a comma split.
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

public class HideActionsConfig {
    private List<String> hiddenActions;

    public HideActionsConfig() {
        hiddenActions = new ArrayList<>();
    }

    /**
     * Each entry is lower-cased and trimmed, so ' Edit ' is stored as edit.
     */
    public HideActionsConfig(List<String> actions) {
        hiddenActions = new ArrayList<>();

        for (String action : actions) {
            hiddenActions.add(action.toLowerCase().trim());
        }
    }

    /**
     * Compares case-insensitively after trimming both sides, so Edit matches a stored edit. An
     * empty list hides nothing.
     */
    public boolean shouldHideAction(String action) {
        for (String hiddenAction : hiddenActions) {
            if (hiddenAction.trim().equalsIgnoreCase(action.trim())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike shouldHideAction, this is an exact, case-sensitive match with no trimming, so callers
     * must pass lower-case names. An empty collection returns true.
     */
    public boolean shouldHideAll(Collection<String> c) {
        return hiddenActions.containsAll(c);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String separator = "";

        for (String hiddenAction : hiddenActions) {
            builder.append(separator);
            builder.append(hiddenAction);
            separator = ",";
        }

        return builder.toString();
    }

    public static class HiddenActionAdapter
            implements JsonDeserializer<HideActionsConfig>, JsonSerializer<HideActionsConfig> {

        @Override
        public HideActionsConfig deserialize(JsonElement json, Type type,
                                             JsonDeserializationContext context) throws JsonParseException {

            // 'Call, Edit' splits into Call and ' Edit', which are stored as call and edit. An
            // empty string yields one empty entry rather than an empty list, and arrays or objects
            // give an empty config.
            if (json.isJsonPrimitive()) {
                String hiddenActions = json.getAsString();
                String[] actionArray = hiddenActions.split("[,]");

                return new HideActionsConfig(Arrays.asList(actionArray));
            } else {
                return new HideActionsConfig();
            }
        }

        @Override
        public JsonElement serialize(HideActionsConfig src, Type type, JsonSerializationContext context) {
            // A null or empty config is written as an empty string.
            if (src != null && !src.hiddenActions.isEmpty()) {
                return new JsonPrimitive(src.toString());
            } else {
                return new JsonPrimitive("");
            }
        }
    }
}
