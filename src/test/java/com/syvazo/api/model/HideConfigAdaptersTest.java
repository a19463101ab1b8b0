/*
 * Drives the four hide configs through Gson in both directions. In one direction the licence reply
 * is parsed by DirectionsUrls.parseLicensingResponse; in the other, a Gson with each config's
 * adapter registered writes a config and reads it back. The assertions pin down the matching rules
 * the adapters give: entries are trimmed and compared without case, and a status given as display
 * text matches through getStatusConfigName. A value that is not a string yields a config that
 * hides nothing, and a reply that is not valid JSON parses to null.
 */
package com.syvazo.api.model;

import com.syvazo.utils.DirectionsUrls;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The four hide-config adapters, as the licence reply is parsed and as the configs are stored.
 */
public class HideConfigAdaptersTest {

    /**
     * Every hide list is one comma-separated string with mixed case and padding, such as " CALL
     * ,email", which the checks below expect to match plain "call".
     */
    private static final String REPLY = "{\"code\":200,\"success\":true,\"slug\":\"demo\","
            + "\"app-settings\":{\"reverse-address\":true,"
            + "\"hide-sections\":\"Memberships, Donations\","
            + "\"hide-actions\":\" CALL ,email\","
            + "\"hide-add-edit-fields\":\"religion,Employer\","
            + "\"hide-statuses\":\"no-answer,Refused\"}}";

    @Test
    public void licenceReplyCarriesEachHideListThroughItsAdapter() {
        FEAppSettings settings = DirectionsUrls.parseLicensingResponse(REPLY).appSettings;

        assertTrue(settings.isAddressReversed);
        assertTrue(settings.hiddenSections.shouldHideSection("donations"));
        assertTrue(settings.hiddenSections.shouldHideSection("MEMBERSHIPS"));
        assertFalse(settings.hiddenSections.shouldHideSection("tags"));
        assertTrue(settings.hiddenActions.shouldHideAction("call"));
        // shouldHideAll holds here because both actions asked about, call and email, are in the
        // list.
        assertTrue(settings.hiddenActions.shouldHideAll(Arrays.asList("call", "email")));
        assertTrue(settings.hiddenPeopleFields.shouldHideField("employer"));
        assertFalse(settings.hiddenPeopleFields.shouldHideField("email"));
        assertTrue(settings.hiddenStatuses.shouldHideStatus("refused"));
        // The display text "No answer" is turned into its config name first, and that name must
        // equal the stored "no-answer".
        assertTrue(settings.hiddenStatuses.shouldHideStatus(
                HideStatusesConfig.getStatusConfigName("No answer")));
        assertFalse(settings.hiddenStatuses.shouldHideStatus("answered"));
    }

    @Test
    public void nonStringValuesGiveEmptyConfigsAndBadJsonGivesNoReply() {
        // An array and an object, where strings are expected, still yield configs, but empty ones.
        FEAppSettings settings = DirectionsUrls.parseLicensingResponse("{\"app-settings\":{"
                + "\"hide-sections\":[\"tags\"],\"hide-actions\":{\"call\":true}}}")
                .appSettings;

        assertFalse(settings.hiddenSections.shouldHideSection("tags"));
        assertFalse(settings.hiddenActions.shouldHideAction("call"));
        // Truncated JSON makes the parse return null instead of throwing.
        assertNull(DirectionsUrls.parseLicensingResponse("{\"app-settings\": "));
    }

    @Test
    public void storedConfigsReadBackTheSameLists() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(HidePeopleFieldsConfig.class, new HidePeopleFieldsConfig.HiddenFieldAdapter())
                .registerTypeAdapter(HideStatusesConfig.class, new HideStatusesConfig.HiddenStatusAdapter())
                .registerTypeAdapter(HideSectionsConfig.class, new HideSectionsConfig.HiddenSectionAdapter())
                .registerTypeAdapter(HideActionsConfig.class, new HideActionsConfig.HiddenActionAdapter())
                .create();

        // Writing lowercases and trims each entry and joins them with a bare comma, so "Call" and
        // " Text " give "call,text".
        String actions = gson.toJson(new HideActionsConfig(Arrays.asList("Call", " Text ")));
        assertEquals("\"call,text\"", actions);
        assertTrue(gson.fromJson(actions, HideActionsConfig.class)
                .shouldHideAll(Arrays.asList("call", "text")));
        // The same round trip for sections, fields and statuses: each config must read back the
        // entries it was built from, compared in lowercase.
        assertTrue(gson.fromJson(gson.toJson(new HideSectionsConfig(Arrays.asList("Tags", "Notes"))),
                HideSectionsConfig.class).shouldHideAll(Arrays.asList("tags", "notes")));
        assertTrue(gson.fromJson(gson.toJson(new HidePeopleFieldsConfig(Arrays.asList("Sex"))),
                HidePeopleFieldsConfig.class).shouldHideField("sex"));
        assertTrue(gson.fromJson(gson.toJson(new HideStatusesConfig(Arrays.asList("bad-info", "other"))),
                HideStatusesConfig.class).shouldHideAll(Arrays.asList("bad-info", "other")));
        // An empty config is written as "" and so hides nothing when read back.
        assertEquals("\"\"", gson.toJson(new HideStatusesConfig()));
        assertFalse(gson.fromJson(gson.toJson(new HideStatusesConfig()), HideStatusesConfig.class)
                .shouldHideStatus("answered"));
    }
}
