package com.syvazo.utils;

import com.syvazo.realm.model.NameWrapper;
import com.syvazo.realm.model.PeopleResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import timber.log.Timber;

/**
 * Tags are plain strings matched by substring, not by prefix. "fe:walk:" or "fe:list:" anywhere
 * marks a walk or list tag, and the words Canvassed, Skipped and Active set the status. Walk tags
 * carry a yyyyMMdd date after the last ':', and list tags a yyyyMM month.
 */
public class TagUtils {

    /**
     * Builds "fe:walk:<yyyyMMdd> Canvassed" with today's date in the device time zone, so both
     * isCompletedTag and getWalkOrListTags match it.
     */
    public static String createCompletedTag() {
        StringBuilder builder = new StringBuilder();
        builder.append("fe:walk:").append(currentDateString()).append(" ")
        .append("Canvassed");
        Timber.d("Created a completed tag: %s", builder.toString());
        return builder.toString();
    }

    private static String currentDateString() {
        // This pattern must match the 8 characters that parseTagDate and formatTagDates read after
        // the last ':'.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", //$NON-NLS-1$
        Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Same layout as the completed tag but ending in Skipped, so isSkippedTag matches it and
     * isCompletedTag does not.
     */
    public static String createSkippedTag() {
        StringBuilder builder = new StringBuilder();
        builder.append("fe:walk:").append(currentDateString()).append(" ")
                .append("Skipped");
        Timber.d("Created an active tag: %s",
            builder.toString()); //$NON-NLS-1$
        return builder.toString();
    }

    /**
     * Whole calendar days from the tag date to today. The result is 0 when no date is found or it
     * can't be read, and negative for a future date.
     */
    private static int daysSince(String tag) {
        DateTime now = new DateTime();
        DateTime customDate = parseTagDate(tag);
        int days = 0;
        if (customDate != null) {
            // Comparing LocalDates counts calendar days, so a tag from late yesterday is already 1
            // day old.
            days = Days.daysBetween(customDate.toLocalDate(), now.toLocalDate()).getDays();
        }
        return days;
    }

    /**
     * Returns an empty list, never null, when the person has no tags.
     */
    public static List<String> getWalkOrListTags(PeopleResult person) {
        List<String> walkOrList = new ArrayList<>();
        if (person.realmGet$tags() != null) {
            for (NameWrapper tagWrapper : person.realmGet$tags()) {
                if (tagWrapper.realmGet$name().contains("fe:walk:") || tagWrapper.realmGet$name()
                        .contains("fe:list:")) {
                    walkOrList.add(tagWrapper.realmGet$name());
                }
            }
        }
        return walkOrList;
    }

    /**
     * Returns null for a tag with neither prefix. When the date text fails to parse it returns the
     * current time, so callers see such a tag as dated today.
     */
    private static DateTime parseTagDate(String tag) {
        DateTime customDate = null;
        final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyyMMdd");
        // the date starts after the last ':'
        int dateStartIndex = tag.lastIndexOf(':') + 1;
        String dateString;
        try {
            if (tag.contains("fe:walk:")) {
                // Relies on the date being the last ':'-separated part; a walk date is exactly 8
                // characters.
                dateString = tag.substring(dateStartIndex, dateStartIndex + 8);
                customDate = DateTime.parse(dateString, dateFormatter);
            } else if (tag.contains("fe:list:")) {
                dateString = tag.substring(dateStartIndex, dateStartIndex + 6);
                // A list tag carries only year and month, so appending 01 pins it to the first day
                // of that month: yyyyMM becomes yyyyMM01.
                customDate = DateTime.parse(dateString + "01", dateFormatter);
            }
        } catch (IllegalArgumentException e) {
            customDate = DateTime.now();
        }
        return customDate;
    }

    /**
     * Returns the latest Canvassed or list date on the person, or "" when none parses. Canvassed
     * dates print as "dd MMM yyyy" and list months as "MMM yyyy".
     */
    public static String formatTagDates(PeopleResult person) {
        List<NameWrapper> tags = person.realmGet$tags();
        List<DateTime> dt = new ArrayList<>();
        DateTimeFormatter parser = DateTimeFormat.forPattern("yyyyMMdd"); //$NON-NLS-1$
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd MMM yyyy"); //$NON-NLS-1$
        int dateStartIndex;
        String dateString;
        for (NameWrapper tg : tags) {
            // Canvassed is checked first, so a tag holding both Canvassed and fe:list: is read as
            // an 8-character walk date.
            if (tg.realmGet$name().contains("Canvassed")) {
                dateStartIndex = tg.realmGet$name().lastIndexOf(':') + 1;
                dateString = tg.realmGet$name().substring(dateStartIndex, dateStartIndex + 8);
                Timber.d("Parsing the following date string %s from the tag %s", dateString, tg); //$NON-NLS-1$
                try {
                    DateTime canvassedDate = parser.parseDateTime(dateString);
                    // The pattern is set by the latest date so far, as only that date is printed
                    // below: an earlier list tag may have switched it to month-only.
                    if (dt.isEmpty() || canvassedDate.isAfter(CommonUtils.getLatest(dt))) {
                        formatter = DateTimeFormat.forPattern("dd MMM yyyy"); //$NON-NLS-1$
                    }
                    dt.add(canvassedDate);
                } catch (Exception e) {
                    Timber.d("Parsing the following date string %s from the tag %s encounter error %s", //$NON-NLS-1$
                        dateString,
                            tg, e.toString());
                }
            } else if (tg.realmGet$name().contains("fe:list:")) {
                String umcd = "01";
                dateStartIndex = tg.realmGet$name().lastIndexOf(':') + 1;
                dateString = tg.realmGet$name().substring(dateStartIndex, dateStartIndex + 6);
                Timber.d("Parsing the following uncompleted date string: %s", dateString); //$NON-NLS-1$
                try {
                    DateTime uncompletedDate = parser.parseDateTime(dateString + umcd);
                    if (dt.isEmpty() || uncompletedDate.isAfter(CommonUtils.getLatest(dt))) {
                        formatter = DateTimeFormat.forPattern("MMM yyyy"); //$NON-NLS-1$
                    }
                    dt.add(uncompletedDate);
                } catch (Exception e) {
                    Timber.d("Parsing the following uncompleted date string %s from the tag %s encounter error %s", dateString, tg, e.toString()); //$NON-NLS-1$
                }
            }
        }
        // With several dates only the latest is printed, and month names follow the default
        // locale.
        if (dt.size() > 1) {
            DateTime max = CommonUtils.getLatest(dt);
            return formatter.print(max);
        } else if (!dt.isEmpty()) {
            return formatter.print(dt.get(0));
        }
        return "";
    }

    /**
     * Calculates the status of tagged people based on those people's tags.
     *
     * @param person a PeopleResult tagged person to evaluate
     * @return a TagStatus value representing the tag status of the person
     */
    public static TagStatus getTagStatus(PeopleResult person) {
        // The first tag that decides wins, in list order: a Skipped tag listed before a Canvassed
        // one yields SKIPPED. Active tags count only when dated today, and older ones are passed
        // over. An Active tag without a readable date also counts as today.
        List<NameWrapper> tagNames = person.realmGet$tags();
        if (tagNames != null) {
            for (NameWrapper tn : tagNames) {
                if (isCompletedTag(tn.realmGet$name())) {
                    return TagStatus.COMPLETED;
                }
                if (isSkippedTag(tn.realmGet$name())) {
                    return TagStatus.SKIPPED;
                }
                if (tn.realmGet$name().contains("Active")) {
                    if (daysSince(tn.realmGet$name()) == 0) {
                        return TagStatus.ACTIVE;
                    }
                }
            }
        }
        return TagStatus.NO_TAG;
    }

    /**
     * Checks if all PeopleResult in a given list have a completed or skipped tag.
     *
     * @param people the list of PeopleResult
     * @return true if all the elements in the list have such a tag
     * false even if one element doesn't have one.
     */
    public static boolean allHaveTags(List<PeopleResult> people) {
        // An empty list yields true, since 0 tagged people equals a size of 0.
        int numberOfTags = 0;
        for (PeopleResult person : people) {
            if (hasAnyTag(person)) {
                numberOfTags++;
            }
        }
        return numberOfTags == people.size();
    }

    /**
     * Checks if the specified PeopleResult has a completed or skipped tag.
     *
     * @param person PeopleResult whose tags are checked
     * @return true if there is such a tag otherwise false.
     */
    public static boolean hasAnyTag(PeopleResult person) {
        List<NameWrapper> tagNames = person.realmGet$tags();
        if (tagNames != null) {
            for (NameWrapper tn : tagNames) {
                if (isCompletedTag(tn.realmGet$name())) {
                    return true;
                }
                if (isSkippedTag(tn.realmGet$name())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Determines whether any of the person's tags marks them as completed.
     *
     * @return {@code true} if there is a completed tag;
     * {@code false} otherwise.
     */
    public static boolean hasCompletedTag(PeopleResult person) {
        List<NameWrapper> tagNames = person.realmGet$tags();
        if (tagNames != null) {
            for (NameWrapper tn : tagNames) {
                if (isCompletedTag(tn.realmGet$name())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Determines whether any of the person's tags marks them as skipped.
     *
     * @return {@code true} if there is a skipped tag;
     * {@code false} otherwise.
     */
    public static boolean hasSkippedTag(PeopleResult person) {
        List<NameWrapper> tagNames = person.realmGet$tags();
        if (tagNames != null) {
            for (NameWrapper tn : tagNames) {
                if (isSkippedTag(tn.realmGet$name())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Convenience method to examine a list of tags and report whether one or more indicates a
     * skipped walk list item.
     *
     * @return {@code true} if this PeopleResult is marked as skipped in it's tags
     * {@code false} otherwise.
     */
    public static boolean hasAnySkipped(PeopleResult person) {
        List<NameWrapper> tagNames = person.realmGet$tags();
        if (tagNames != null) {
            for (NameWrapper tn : tagNames) {
                if (isSkippedTag(tn.realmGet$name())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Determines if a tag indicates the prospect as completed.
     *
     * @return {@code true} if this is a completed tag; {@code false} otherwise.
     */
    public static boolean isCompletedTag(String tag) {
        // Any list tag counts as completed, whatever follows "fe:list:".
        return tag.contains("fe:list:") || tag.contains("Canvassed");
    }

    /**
     * Determines if a tag indicates the prospect as skipped.
     *
     * @return {@code true} if this is a skipped tag; {@code false} otherwise.
     */
    public static boolean isSkippedTag(String tag) {
        return tag.contains("Skipped");
    }

    /**
     * Checks whether the tag is a walk or list tag.
     *
     * @return true if this is a walk or list tag
     * false otherwise
     */
    public static boolean isWalkTag(String tag) {
        // Same test that getWalkOrListTags uses to collect tags.
        return tag.contains("fe:list:") || tag.contains("fe:walk:");
    }

    /**
     * The status of tags on a PeopleResult.
     * <ul><li>{@link #NO_TAG} indicates no tag, for example, in a walklist.</li>
     * <li>{@link #COMPLETED} indicates a tag for a prospect that is canvassed or included on a
     * completed walklist.</li>
     * <li>{@link #SKIPPED} indicates a tag for a prospect that has been skipped.</li>
     * <li>{@link #ACTIVE} indicates a tag for a prospect that is being actively canvassed.</li>
     * </ul>
     */
    public enum TagStatus {
        NO_TAG, COMPLETED, SKIPPED, ACTIVE
    }
}
