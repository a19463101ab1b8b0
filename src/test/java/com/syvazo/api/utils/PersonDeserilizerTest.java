/*
 * Reads people with PersonDeserilizer registered for PeopleResult and checks how it splits a
 * person's JSON. Keys the model knows, nested objects and tag lists among them, go to the model.
 * Each remaining key becomes a CustomFieldWrapper named after it, typed STRING, NUMBER, BOOLEAN or
 * NULL from its JSON value. The second test reads two people with one deserializer instance to
 * show that the second person's fields are judged on their own.
 */
package com.syvazo.api.utils;

import com.syvazo.realm.model.PeopleResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A person's known keys fill the model; every other key becomes one custom field of its type.
 */
public class PersonDeserilizerTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(PeopleResult.class, new PersonDeserilizer())
            .create();

    @Test
    public void knownKeysFillThePersonAndTheRestBecomeCustomFields() {
        // Of these nine keys, full_name, tags and primary_address are model keys too, so only
        // favorite_color, shoe_size, is_vip and nickname may become custom fields.
        String json = "{\"id\":7,\"first_name\":\"Ann\",\"full_name\":\"Ann Lee\","
                + "\"tags\":[\"volunteer\",\"fe:walk:20240101 Canvassed\"],"
                + "\"primary_address\":{\"address1\":\"12 Main St\",\"city\":\"Springfield\"},"
                + "\"favorite_color\":\"blue\",\"shoe_size\":42,\"is_vip\":true,\"nickname\":null}";

        PeopleResult person = gson.fromJson(json, PeopleResult.class);

        assertEquals(Integer.valueOf(7), person.realmGet$id());
        assertEquals("Ann", person.realmGet$first_name());
        assertEquals("12 Main St", person.realmGet$primary_address().realmGet$address1());
        assertEquals(2, person.realmGet$tags().size());
        // Each tag string becomes one tag object, in order, whose name keeps the whole string.
        assertEquals("fe:walk:20240101 Canvassed", person.realmGet$tags().get(1).realmGet$name());

        Map<String, CustomFieldWrapper> custom = new HashMap<>();
        for (CustomFieldWrapper field : person.realmGet$customFields()) {
            custom.put(field.getName(), field);
        }
        // Known keys, listed ones (full_name) and nested ones alike, are not custom fields.
        assertEquals(custom.keySet().toString(), 4, custom.size());
        assertEquals(CustomFieldWrapper.FieldType.STRING, custom.get("favorite_color").getFieldType());
        assertEquals("blue", custom.get("favorite_color").getStringValue());
        assertEquals(CustomFieldWrapper.FieldType.NUMBER, custom.get("shoe_size").getFieldType());
        // JSON numbers are held as doubles, so 42 reads back as 42.0.
        assertEquals(42.0, custom.get("shoe_size").getNumValue(), 0.0);
        assertEquals(CustomFieldWrapper.FieldType.BOOLEAN, custom.get("is_vip").getFieldType());
        assertTrue(custom.get("is_vip").getBoolValue());
        // An explicit null still makes a field, typed NULL, rather than being dropped.
        assertEquals(CustomFieldWrapper.FieldType.NULL, custom.get("nickname").getFieldType());
    }

    @Test
    public void eachPersonIsPrunedAfresh() {
        // The first result is discarded; this read only runs the shared deserializer once before
        // the second read.
        gson.fromJson("{\"id\":1,\"first_name\":\"A\"}", PeopleResult.class);

        PeopleResult second = gson.fromJson("{\"id\":2,\"first_name\":\"B\",\"extra\":\"x\"}",
                PeopleResult.class);

        // Only "extra" is custom: id and first_name are again taken as model keys on this second
        // read.
        assertEquals(1, second.realmGet$customFields().size());
        assertEquals("extra", second.realmGet$customFields().get(0).getName());
    }
}
