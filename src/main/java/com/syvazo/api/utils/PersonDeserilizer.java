/*
 * Gson deserializer that reads a person JSON object twice: once into a generic map of all its
 * keys, and once into PeopleResult. Keys listed in PersonFieldNames.names, and keys equal to a
 * Java field name that Gson examines while reading PeopleResult, are removed from the map. Each
 * key left over becomes a CustomFieldWrapper in the result's customFields list.
 */
package com.syvazo.api.utils;

import com.syvazo.realm.model.NameWrapper;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.utils.PersonFieldNames;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.realm.RealmList;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

/**Custom deserializer for a personResult.  This takes an unknown amount of data
 *and finds the fields that are known/unknown.  All the unknown fields are what we
 * receive as customFields
 *
 */
public class PersonDeserilizer implements JsonDeserializer<PeopleResult> {
    
    private final Type listType = new TypeToken<RealmList<NameWrapper>>(){}.getType();
    /**
     * Reads a JSON array of strings into a RealmList, with one NameWrapper per string; write
     * produces no output.
     */
    private final TypeAdapter<RealmList<NameWrapper>> tagListAdapter = new TypeAdapter<RealmList<NameWrapper>>() {
        @Override
        public void write(JsonWriter jsonWriter, RealmList<NameWrapper> nameWrappers) throws IOException {
         // read only
        }

        @Override
        public RealmList<NameWrapper> read(JsonReader jsonReader) throws IOException {
            RealmList<NameWrapper> tags = new RealmList<NameWrapper>();

                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    tags.add(new NameWrapper(jsonReader.nextString()));
                }
                jsonReader.endArray();

            return tags;
        }
    };

    @Override
    public PeopleResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Plain Gson yields values that are Double, String, Boolean, nested maps or lists, which
        // CustomFieldWrapper later classifies.
        Type type = new TypeToken<Map<String, Object>>() {}.getType();
        final Map<String, Object> fields =  new Gson().fromJson(json, type);

        for (int i = 0; i < PersonFieldNames.names.length; i++) {
            fields.remove(PersonFieldNames.names[i]);
        }

        // The exclusion strategy never skips anything; it is used only for its side effect of
        // removing, from the map, each Java field name that Gson inspects. A fresh Gson builds its
        // adapters, and so asks about every field, on each call, which means the map must be
        // filled before this parse. A JSON key that differs from its Java field name is not
        // removed this way.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(listType, tagListAdapter)
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        fields.remove(f.getName());
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }).create();

        final PeopleResult people = gson.fromJson(json, PeopleResult.class);
        // customFields is replaced after parsing, so anything Gson placed there is discarded.
        people.realmSet$customFields(new RealmList<>());

        // For example, {"shirt_size":"L"} with shirt_size neither listed nor a field gives one
        // STRING custom field named shirt_size.
        for (String fieldName :  fields.keySet()) {

         people.realmGet$customFields().add(new CustomFieldWrapper(fieldName, fields.get(fieldName)));
        }

        return people;
    }








}
