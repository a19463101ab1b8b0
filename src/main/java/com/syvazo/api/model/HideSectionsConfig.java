/*
 * Tracks which named sections are hidden, storing names lower-cased and trimmed. shouldHideSection
 * matches loosely, while shouldHideAll needs exact lower-case names. The nested adapter maps the
 * list to and from a single comma-separated JSON string, and toString gives the same comma-joined
 * text that is written out.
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

public class HideSectionsConfig {
    private List<String> hiddenSections;

    public HideSectionsConfig() {
        hiddenSections = new ArrayList<>();
    }

    /**
     * Lower-cases and trims each section name, so ' Notes ' is kept as notes.
     */
    public HideSectionsConfig(List<String> sections) {
        hiddenSections = new ArrayList<>();

        for (String section : sections) {
            hiddenSections.add(section.toLowerCase().trim());
        }
    }

    /**
     * Both the stored and the given name are trimmed and compared without regard to case, so any
     * spelling case of a hidden section matches.
     */
    public boolean shouldHideSection(String sectionName) {
        for (String hiddenSection : hiddenSections) {
            if (hiddenSection.trim().equalsIgnoreCase(sectionName.trim())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Exact containsAll, with no trimming or case folding; an empty collection returns true.
     */
    public boolean shouldHideAll(Collection<String> c) {
        return hiddenSections.containsAll(c);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String separator = "";

        for (String hiddenSection : hiddenSections) {
            builder.append(separator);
            builder.append(hiddenSection);
            separator = ",";
        }

        return builder.toString();
    }

    public static class HiddenSectionAdapter
            implements JsonDeserializer<HideSectionsConfig>, JsonSerializer<HideSectionsConfig> {

        @Override
        public HideSectionsConfig deserialize(JsonElement json, Type type,
                                                  JsonDeserializationContext context) throws JsonParseException {

            // 'Notes, Tags' becomes notes and tags after the constructor's normalizing. An empty
            // string produces a single empty entry, and any non-string element gives an empty
            // config.
            if (json.isJsonPrimitive()) {
                String hiddenSections = json.getAsString();
                String[] sectionsArray = hiddenSections.split("[,]");

                return new HideSectionsConfig(Arrays.asList(sectionsArray));
            } else {
                return new HideSectionsConfig();
            }
        }

        @Override
        public JsonElement serialize(HideSectionsConfig src, Type type, JsonSerializationContext context) {
            // Writes an empty string for a null or empty config, otherwise the comma-joined list.
            if (src != null && !src.hiddenSections.isEmpty()) {
                return new JsonPrimitive(src.toString());
            } else {
                return new JsonPrimitive("");
            }
        }
    }
}
