/*
 * Keeps the names of person fields to hide, lower-cased and trimmed, and tests a field name
 * against them. Its nested Gson adapter reads the list from one comma-separated JSON string and
 * writes it back in the same comma-joined form that toString produces.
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

public class HidePeopleFieldsConfig {
    private List<String> hiddenFields;

    public HidePeopleFieldsConfig() {
        hiddenFields = new ArrayList<>();
    }

    /**
     * Normalizes each name on the way in, so ' Phone' becomes phone.
     */
    public HidePeopleFieldsConfig(List<String> fields) {
        hiddenFields = new ArrayList<>();

        for (String field : fields) {
            hiddenFields.add(field.toLowerCase().trim());
        }
    }

    /**
     * Trims both sides and ignores case, so Phone matches a stored phone.
     */
    public boolean shouldHideField(String fieldName) {
        for (String hiddenField : hiddenFields) {
            if (hiddenField.trim().equalsIgnoreCase(fieldName.trim())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Plain containsAll: case-sensitive and untrimmed, so names must already be lower case. It
     * returns true for an empty collection.
     */
    public boolean shouldHideAll(Collection<String> c) {
        return hiddenFields.containsAll(c);
    }

    /**
     * Entries are joined with commas and no spaces, such as phone,email, which is what the adapter
     * writes.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String separator = "";

        for (String hiddenField : hiddenFields) {
            builder.append(separator);
            builder.append(hiddenField);
            separator = ",";
        }

        return builder.toString();
    }

    public static class HiddenFieldAdapter
            implements JsonDeserializer<HidePeopleFieldsConfig>, JsonSerializer<HidePeopleFieldsConfig> {

        @Override
        public HidePeopleFieldsConfig deserialize(JsonElement json, Type type,
                                                 JsonDeserializationContext context) throws JsonParseException {

            // Splits on commas: 'phone,,email' keeps an empty middle entry, while trailing commas
            // are dropped. An empty string gives one empty entry, and a non-string element gives
            // an empty config.
            if (json.isJsonPrimitive()) {
                String hiddenFields = json.getAsString();
                String[] fieldsArray = hiddenFields.split("[,]");

                return new HidePeopleFieldsConfig(Arrays.asList(fieldsArray));
            } else {
                return new HidePeopleFieldsConfig();
            }
        }

        @Override
        public JsonElement serialize(HidePeopleFieldsConfig src, Type type, JsonSerializationContext context) {
            // A null config or one with no entries becomes an empty JSON string.
            if (src != null && !src.hiddenFields.isEmpty()) {
                return new JsonPrimitive(src.toString());
            } else {
                return new JsonPrimitive("");
            }
        }
    }
}
