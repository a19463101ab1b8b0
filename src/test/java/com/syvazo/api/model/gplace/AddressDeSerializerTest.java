/*
 * Registers AddressDeSerializer for android.location.Address, so the result member of a
 * PlaceDetailResponse is read straight into an Address. Each address component is routed by its
 * types: street_number, route, locality, administrative_area_level_1, postal_code and country fill
 * the matching Address setters, and geometry.location gives the latitude and longitude.
 * Robolectric supplies a working Address, run with a plain Application instead of the app's own
 * class.
 */
package com.syvazo.api.model.gplace;

import android.app.Application;
import android.location.Address;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A place-details reply becomes an Android Address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressDeSerializerTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Address.class, new AddressDeSerializer())
            .create();

    @Test
    public void placeDetailsFillTheAddress() {
        String json = "{\"status\":\"OK\",\"result\":{\"address_components\":["
                + "{\"long_name\":\"12\",\"short_name\":\"12\",\"types\":[\"street_number\"]},"
                + "{\"long_name\":\"Main Street\",\"short_name\":\"Main St\",\"types\":[\"route\"]},"
                + "{\"long_name\":\"Springfield\",\"short_name\":\"Springfield\",\"types\":[\"locality\",\"political\"]},"
                + "{\"long_name\":\"Illinois\",\"short_name\":\"IL\",\"types\":[\"administrative_area_level_1\"]},"
                + "{\"long_name\":\"62701\",\"short_name\":\"62701\",\"types\":[\"postal_code\"]},"
                + "{\"long_name\":\"United States\",\"short_name\":\"US\",\"types\":[\"country\"]}],"
                + "\"geometry\":{\"location\":{\"lat\":39.78,\"lng\":-89.65}}}}";

        Address address = gson.fromJson(json, PlaceDetailResponse.class).result;

        assertEquals("12", address.getSubThoroughfare());
        assertEquals("Main Street", address.getThoroughfare());
        assertEquals("Springfield", address.getLocality());
        assertEquals("Illinois", address.getAdminArea());
        assertEquals("62701", address.getPostalCode());
        assertEquals("United States", address.getCountryName());
        // The country code is the one value taken from short_name; every other field, including
        // the country name, uses long_name.
        assertEquals("US", address.getCountryCode());
        // Coordinates are doubles, so they are compared with a tolerance of 1e-9.
        assertEquals(39.78, address.getLatitude(), 1e-9);
        assertEquals(-89.65, address.getLongitude(), 1e-9);
    }

    @Test
    public void missingPartsStayUnsetAndNonObjectsFail() {
        // A reply with only a locality and no geometry still yields an address.
        Address address = gson.fromJson("{\"result\":{\"address_components\":["
                + "{\"long_name\":\"Paris\",\"short_name\":\"Paris\",\"types\":[\"locality\"]}]}}",
                PlaceDetailResponse.class).result;

        assertEquals("Paris", address.getLocality());
        // Without geometry, Address reports its coordinates as unset rather than as zero.
        assertFalse(address.hasLatitude());
        assertFalse(address.hasLongitude());
        try {
            // A result that is an array must throw JsonParseException; reaching the next line
            // fails the test.
            gson.fromJson("{\"result\":[1,2]}", PlaceDetailResponse.class);
            throw new AssertionError("an array is not a place");
        } catch (JsonParseException expected) {
            // the deserializer refuses anything but an object
        }
    }
}
