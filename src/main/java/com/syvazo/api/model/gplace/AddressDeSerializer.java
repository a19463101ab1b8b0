/*
 * Gson deserializer that builds an android.location.Address from a place-details JSON object. It
 * walks address_components and copies each component's long_name into the Address field chosen by
 * that component's types, then copies geometry.location lat and lng into the coordinates. A
 * missing components array or missing geometry leaves the matching Address fields unset instead of
 * failing.
 */
package com.syvazo.api.model.gplace;

import android.location.Address;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Custom Deserializer for taking the JSON of the place details api call
 * and turning it into a Android Address, so it is usable by the app
 */
public class AddressDeSerializer implements JsonDeserializer<Address> {

    @Override
    public Address deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Anything other than a JSON object, such as an array or a primitive, is rejected before
        // an Address is created.
        if (!json.isJsonObject()) {
            throw new JsonParseException("Not a json object");
        }

        // The Address takes the device's default locale; nothing in the JSON sets it.
        final Address address = new Address(Locale.getDefault());
        JsonObject placeObject = json.getAsJsonObject();

        final JsonArray componentArray = placeObject.getAsJsonArray("address_components");
        // An absent or empty address_components array skips straight to the coordinates, so the
        // result can hold only latitude and longitude.
        if (componentArray != null && componentArray.size() > 0) {
            for (JsonElement element : componentArray) {
                if (!element.isJsonObject()) {
                    throw new JsonParseException("Address component not a json object");
                }

                JsonObject componentElement = element.getAsJsonObject();

                final String longName = componentElement.get("long_name").getAsString();
                String shortName = componentElement.get("short_name").getAsString();

                JsonArray types = componentElement.getAsJsonArray("types");
                if (types != null) {
                    // A component can list several types, and every matching one is applied; types
                    // not named below are ignored, and a later component with the same type
                    // overwrites an earlier one.
                    for (JsonElement typeElement : types) {
                        final String type = typeElement.getAsString();
                        switch (type) {
                            case "street_number":
                                address.setSubThoroughfare(longName);
                                break;

                            case "route":
                                address.setThoroughfare(longName);
                                break;

                            case "locality":
                                address.setLocality(longName);
                                break;

                            case "administrative_area_level_1":
                                address.setAdminArea(longName);
                                break;

                            case "postal_code":
                                address.setPostalCode(longName);
                                break;

                            // Country is the only case that uses both names: long_name France with
                            // short_name FR sets the country name to France and the code to FR.
                            case "country":
                                address.setCountryName(longName);
                                address.setCountryCode(shortName);
                                break;
                        }
                    }
                }

            }
        }
        final JsonObject geometry = placeObject.getAsJsonObject("geometry");
        if (geometry != null) {
            final JsonObject location = geometry.getAsJsonObject("location");
            // Coordinates are set only when both geometry and geometry.location are present.
            if (location != null) {
                double latitude = location.get("lat").getAsDouble();
                double longitude = location.get("lng").getAsDouble();


                address.setLatitude(latitude);
                address.setLongitude(longitude);

            }
        }

        return address;
    }
}
