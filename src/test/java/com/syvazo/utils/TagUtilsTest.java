/*
 * Tests TagUtils with plain JUnit: walk tags built from today's date in yyyyMMdd form with a
 * Canvassed or Skipped suffix, the status a person's tag list resolves to, and the date text shown
 * for the latest tag. The person helper wraps each string in a NameWrapper on an unmanaged
 * PeopleResult, so no Realm is opened. Expected tags are built with the same date pattern, so they
 * hold on any day.
 */
package com.syvazo.utils;

import com.syvazo.realm.model.NameWrapper;
import com.syvazo.realm.model.PeopleResult;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import io.realm.RealmList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The walk tags that mark a person completed or skipped, and what is read back from them.
 */
public class TagUtilsTest {

    /**
     * No arguments give an empty tag list, which reads as NO_TAG.
     */
    private static PeopleResult person(String... tags) {
        PeopleResult person = new PeopleResult();
        RealmList<NameWrapper> list = new RealmList<>();
        for (String tag : tags) {
            list.add(new NameWrapper(tag));
        }
        person.realmSet$tags(list);
        return person;
    }

    @Test
    public void createdTagsMarkThePersonCompletedOrSkipped() {
        String completed = TagUtils.createCompletedTag();
        String skipped = TagUtils.createSkippedTag();
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());

        assertEquals("fe:walk:" + today + " Canvassed", completed);
        assertEquals("fe:walk:" + today + " Skipped", skipped);
        assertTrue(TagUtils.isWalkTag(completed));
        assertFalse(TagUtils.isSkippedTag(completed));
        assertFalse(TagUtils.isCompletedTag(skipped));
        // An ordinary tag ahead of the walk tag does not hide it.
        assertEquals(TagUtils.TagStatus.COMPLETED, TagUtils.getTagStatus(person("donor", completed)));
        assertEquals(TagUtils.TagStatus.SKIPPED, TagUtils.getTagStatus(person(skipped)));
        assertTrue(TagUtils.hasCompletedTag(person(completed)));
        assertFalse(TagUtils.hasCompletedTag(person(skipped)));
        assertTrue(TagUtils.allHaveTags(Arrays.asList(person(completed), person(skipped))));
        // One person with only an ordinary tag is enough to make the result false.
        assertFalse(TagUtils.allHaveTags(Arrays.asList(person(completed), person("donor"))));
        // Only the walk and list tags are replaced when a status changes.
        assertEquals(Arrays.asList(completed, "fe:list:202402"),
                TagUtils.getWalkOrListTags(person("donor", completed, "fe:list:202402")));
    }

    @Test
    public void statusComesFromTheFirstDecidingTag() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());

        // The Skipped tag is listed first and wins, though the later tag says Canvassed: list
        // order decides, not date.
        assertEquals(TagUtils.TagStatus.SKIPPED, TagUtils.getTagStatus(
                person("fe:walk:20200101 Skipped", "fe:walk:20200102 Canvassed")));
        // A list tag alone counts as completed.
        assertEquals(TagUtils.TagStatus.COMPLETED, TagUtils.getTagStatus(person("fe:list:202001")));
        assertEquals(TagUtils.TagStatus.ACTIVE, TagUtils.getTagStatus(
                person("fe:walk:" + today + " Active")));
        // An Active tag from an earlier day no longer counts.
        assertEquals(TagUtils.TagStatus.NO_TAG, TagUtils.getTagStatus(
                person("fe:walk:20200101 Active", "volunteer")));
        assertEquals(TagUtils.TagStatus.NO_TAG, TagUtils.getTagStatus(person()));
    }

    @Test
    public void datesShowTheLatestTag() {
        // Month names in the expected text depend on the default locale, so it is fixed to US and
        // restored in finally for the tests after.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            // The 2024 tag is shown though it comes first and the 2023 one last: the latest date
            // is chosen, not the last tag.
            assertEquals("10 Mar 2024", TagUtils.formatTagDates(person(
                    "fe:walk:20240310 Canvassed", "volunteer", "fe:walk:20230105 Canvassed")));
            // A list tag holds only a year and month, so the text has no day.
            assertEquals("Feb 2024", TagUtils.formatTagDates(person("fe:list:202402")));
            assertEquals("", TagUtils.formatTagDates(person("volunteer")));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
