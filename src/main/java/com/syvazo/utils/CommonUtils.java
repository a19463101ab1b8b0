/*
 * Static helpers for an Android app that check connectivity, turn short codes and numeric indexes
 * into localized labels, and format dates and amounts with Joda-Time and the platform formatters.
 * The class has no fields, so its methods share no state and can be called in any order. Error
 * logging funnels through logErrorReport: logWebApiError and logException each build a message
 * string and hand it on. getPersonSummary combines getAge, getGenderLabel and a party-name lookup
 * into one line. The two intent builders prefer an installed native app and otherwise return a
 * plain view intent.
 */
package com.syvazo.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import app.cluster.DisplayUtils;

import com.syvazo.R;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.realm.model.Rank;

import io.realm.RealmList;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import timber.log.Timber;

public class CommonUtils {

    /**
     * Returns false for a null context, a missing ConnectivityManager, or no active network, so
     * callers get a plain yes/no without null checks of their own.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                return activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * Matching is exact and case-sensitive, so "m", an unknown code, an empty string or null all
     * yield an empty label.
     */
    public static String getGenderLabel(Context context, String gender) {
        String genderLabel = "";
        if(!TextUtils.isEmpty(gender)) {
            switch (gender) {
                case "M":
                    genderLabel = context.getString(R.string.male);
                    break;
                case "F":
                    genderLabel = context.getString(R.string.female);
                    break;
                case "O":
                    genderLabel = context.getString(R.string.other);
                    break;
            }
        }
        return genderLabel;
    }

    /**
     * Convenience method to convert a Realm collection to an array of Integer IDs.
     *
     * @param items Realm collection to convert.
     * @return Array of Integer ID values.
     */
    public static Integer[] getIds(RealmList<Rank> items) {

        // An empty list gives an empty array; each slot holds the value of the Rank at the same
        // position, so order is kept.
        Integer[] ids = new Integer[items.size()];

        for (int i = 0; i < items.size(); i++) {
            Rank object = items.get(i);
            ids[i] = object.realmGet$value();
        }
        return ids;
    }

    /**
     * Uses form encoding, so spaces become "+" and reserved characters become percent escapes, for
     * example "a b&c" becomes "a+b%26c". If the charset lookup fails, the result stays empty
     * rather than throwing.
     */
    public static String urlEncode(String val) {

        String result = "";

        try {
            result = URLEncoder.encode(val, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // no-op
        }

        return result;
    }

    /**
     * This method logs the user and device information together with the given error.
     * @param context   Application context
     * @param error     Reason of log.
     */
    public static void logErrorReport(final Context context, final String error) {

        // User details come from the default shared preferences; a missing key is concatenated as
        // the text "null" rather than failing.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        String userEmail = "User Email : " + sharedPreferences.getString("user_email", null);
        String userSlug = "User Sulg : " + sharedPreferences.getString("slug_name", null);
        String userInfo = userEmail + "\n" + userSlug;

        String version = " ";
        int versionCode = 0;

        // If the package lookup throws, the version stays " " and the code stays 0, so the report
        // is still built.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (Exception ignored) {
        }

        String androidVersion = "Debug-infos:\n OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
        androidVersion = androidVersion + "\n OS API Level: " + Build.VERSION.SDK_INT;
        androidVersion = androidVersion + "\n Device: " + Build.DEVICE;
        androidVersion = androidVersion + "\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";

        String appInfo = "App Info:\n Version : " + version + " Version Code : " + versionCode;
        String device = androidVersion + "\n" + appInfo;
        // The report is ordered as user info, device and OS details, app version, then the
        // caller's error text; it is only written to the log here.
        String fullStatement = userInfo + "\n" + device + "\n" + error;
        Timber.e("Logging licensing error on ACME server == > %s" + fullStatement);
    }

    public static void logWebApiError(final Context context, final String error, final int errorCode,
                                      final int webapiCode) {
        // Example: error "Timeout", errorCode 500 and webapiCode 12 give "Error code: 500, web api
        // code: 12, message: Timeout" before the device details are added.
        String errorMessage = "Error code: " + errorCode + ", web api code: " + webapiCode + ", message: " + error;
        logErrorReport(context, errorMessage);
    }

    public static void logException(final Context context, final Throwable exception) {
        // The stack trace is rendered into an in-memory buffer; the flush before toString makes
        // sure all text written through the PrintWriter has reached the StringWriter.
        StringWriter writer = new StringWriter(256);
        PrintWriter printWriter = new PrintWriter(writer,
                false);
        exception.printStackTrace(printWriter);
        printWriter.flush();
        logErrorReport(context, writer.toString());
    }

    public static void logResponseSuccess(final Context context, final String action,
                                          final String response, final String account,
                                          final String email) {

        // Nothing is logged while offline, so no report is assembled or written in that case.
        if (!isNetworkAvailable(context)) {
            return;
        }

        // Unlike logErrorReport, the email and account come from the caller instead of shared
        // preferences.
        String userEmail = "User Email : " + email;
        String userSlug = "User Sulg : " + account;
        String userInfo = userEmail + "\n" + userSlug;

        String version = " ";
        int versionCode = 0;

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (Exception ignored) {
        }

        String androidVersion = "Debug-infos:\n OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
        androidVersion = androidVersion + "\n OS API Level: " + Build.VERSION.SDK_INT;
        androidVersion = androidVersion + "\n Device: " + Build.DEVICE;
        androidVersion = androidVersion + "\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";

        String appInfo = "App Info:\n Version : " + version + " Version Code : " + versionCode;
        String device = androidVersion + "\n" + appInfo;
        String fullStatement = action + "\n" +userInfo + "\n" + device + "\n" + response;
        Timber.i("Response success == > %s", fullStatement);
    }

    /**
     * Case-insensitive equivalent of String.contains().
     *
     * @param source          Source string being searched.
     * @param targetValue     Value being searched.
     * @return True if the target value is part of the source, otherwise false.
     */
    public static boolean containsIgnoreCase(String source, String targetValue) {
        // A null source or target throws; an empty target always counts as contained.
        int length = targetValue.length();
        if (length == 0) {
            return true; // Empty string is contained
        }

        // Walk through the string from last to first character.
        final char firstLo = Character.toLowerCase(targetValue.charAt(0));
        final char firstUp = Character.toUpperCase(targetValue.charAt(0));

        // The scan starts at the last index where the target still fits, so a target longer than
        // the source makes the start negative, the loop never runs and the result is false.
        // Example: source "Hello", target "LL" starts at index 3 and matches at index 2.
        for (int i = source.length() - length; i >= 0; i--) {
            // Quick check before calling the more expensive regionMatches()
            final char ch = source.charAt(i);
            // Both case forms of the first character are compared, so a candidate position costs
            // one char check before the full region comparison.
            if (ch != firstLo && ch != firstUp) {
                continue;
            }

            if (source.regionMatches(true, i, targetValue, 0, length)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Maps true to the localized "yes" string and false to "no".
     */
    public static String getYesNo(Context context, boolean value) {
        int labelId = value ? R.string.yes : R.string.no;
        return context.getString(labelId);
    }

    /**
     * Provides the current date in string format e.g. Apr 4, 2016
     *
     * @return The current date in the form MMM d, yyyy
     */
    public static String getCurrentDateString() {
        // The month abbreviation is printed in the formatter's default locale.
        DateTimeFormatter format = DateTimeFormat.forPattern("MMM d, yyyy");
        return format.print(DateTime.now());
    }

    /**
     * Empty or null input returns -1; a string that does not match the pattern makes parseDateTime
     * throw. Only whole elapsed days count, so 47 hours ago gives 1, and a future time gives a
     * negative number.
     */
    public static int daysSince(String isoDateString) {
        if (!TextUtils.isEmpty(isoDateString)) {
            // withOffsetParsed keeps the offset found in the string instead of converting to the
            // default zone before the day count.
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withLocale(Locale.getDefault()).withOffsetParsed();
            DateTime date = fmt.parseDateTime(isoDateString);
            return Days.daysBetween(date, DateTime.now()).getDays();
        } else {
            return -1;
        }
    }


    /**
     * Counts only completed years: someone whose birthday falls tomorrow, born 30 calendar years
     * ago, gets 29. The input must be "yyyy-MM-dd"; other formats make parse throw.
     */
    public static int getAge(String _birthdate) {
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd").withLocale(Locale.getDefault());
        LocalDate birthdate = LocalDate.parse(_birthdate, format);
        LocalDate now = LocalDate.now();
        Years age = Years.yearsBetween(birthdate, now);
        return age.getYears();
    }

    /**
     * This method returns intent for Facebook app if app installed, else return the fb page url in browser.
     *
     * @param context      context from where this function is being called
     * @param facebookLink The link of the fb profile.
     * @return Intent object
     */
    public static Intent getFacebookIntent(Context context, String facebookLink) {
        PackageManager pm = context.getPackageManager();
        Uri uri = Uri.parse(facebookLink);
        try {
            // The native app's web view scheme is used only when the package exists and is
            // enabled; if it is missing, the original link is kept and opened as a normal view
            // intent.
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + facebookLink);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static String formatCurrency(double amount) {
        NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.getDefault());
        // The amount is treated as hundredths of the currency unit, so 1999 becomes 19.99 and is
        // formatted with the device locale's currency symbol and separators.
        double dollars = amount /100;
        return formatter.format(dollars);
    }

    /**
     * Converts "yyyy-MM-dd" text to "MMM d, yyyy"; unlike formatIsoDate it does not catch parse
     * errors, so bad input throws.
     */
    public static String formatDate(String dateStr) {
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd");
        DateTime dateTime = format.parseDateTime(dateStr);
        format = DateTimeFormat.forPattern("MMM d, yyyy");
        return format.print(dateTime);
    }

    public static String formatIsoDate(String isoDate) {
        if (TextUtils.isEmpty(isoDate)) {
            return "";
        }
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ")
                .withLocale(java.util.Locale.getDefault());

        try {
            // Percent escapes are decoded before parsing, so a value that arrived URL-encoded
            // still matches the pattern; any parse failure is logged and yields an empty string.
            DateTime dateTime = format.parseDateTime(Uri.decode(isoDate));
            format = DateTimeFormat.forPattern("MMM d, yyyy");
            return format.print(dateTime);
        } catch (Exception e) {
            Timber.e(e);
            return "";
        }
    }

    /**
     * Provides String in relative time in format 'Yesterday, 12:05 PM'
     * @param context   Context is used to access localised strings
     * @param timeMillis Timestamp in milliseconds.
     * @return Relative time in the above format.
     */
    public static CharSequence getRelativeTime(Context context, long timeMillis) {
        // Times within the last minute are shown at minute resolution, and anything older than a
        // week falls back to an absolute date with time, as the platform's relative formatter does
        // for the week transition.
        CharSequence relativeTime = DateUtils.getRelativeDateTimeString(
                context,
                timeMillis,
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.WEEK_IN_MILLIS,
                0);
        return relativeTime;
    }

    public static String formatIsoDateTime(String isoDate) {
        if (TextUtils.isEmpty(isoDate)) {
            return "";
        }
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ")
                .withLocale(Locale.getDefault());
        try {
            DateTime dateTime = format.parseDateTime(Uri.decode(isoDate));
            // Same parsing as formatIsoDate, but the output adds a 12-hour clock time with an
            // AM/PM marker.
            format = DateTimeFormat.forPattern("MMM d, yyyy hh:mm a");
            return format.print(dateTime);
        } catch (Exception e) {
            Timber.e(e);
            return "";
        }
    }

    /**
     * Gets the index of a string in an array, ignoring case.
     *
     * @param target  The target value.
     * @param options The array of values to be searched.
     * @return The index of the found value if found,
     * otherwise return index 0 indicating no value found.
     */
    public static int indexOfIgnoreCase(String target, String[] options) {
        // A miss and a match at index 0 both return 0, so callers cannot tell them apart from the
        // result alone. A null target throws.
        int index = 0;
        for (int i = 0; i < options.length; i++) {
            if (target.equalsIgnoreCase(options[i])) {
                index = i;
                break;
            }
        }
        return index;
    }

    public static String getMaritalStatusLabel(Context context, String status) {
        String genderLabel = "";
        if(TextUtils.isEmpty(status)) {
            return genderLabel;
        }
        // Codes are single uppercase letters; anything else leaves the label empty.
        switch (status) {
            case "S":
                genderLabel = context.getString(R.string.single);
                break;
            case "M":
                genderLabel = context.getString(R.string.married);
                break;
            case "C":
                genderLabel = context.getString(R.string.civil_union);
                break;
            case "P":
                genderLabel = context.getString(R.string.domestic_partner);
                break;
            case "D":
                genderLabel = context.getString(R.string.divorced);
                break;
            case "W":
                genderLabel = context.getString(R.string.widowed);
                break;
        }
        return genderLabel;
    }

    public static DateTime getLatest(List<DateTime> list) {
        // The list must hold at least one element, or get(0) throws. Because isAfter is strict,
        // equal timestamps keep the earliest position in the list.
        DateTime latest = list.get(0);
        for(DateTime item : list) {
            if(item.isAfter(latest)) {
                latest = item;
            }
        }
        return latest;
    }

    public static String getFullName(PeopleResult person) {
        String name = "";
        // First and last names are each added only when non-empty; trim drops the trailing space
        // left when only a first name exists.
        if(!TextUtils.isEmpty(person.realmGet$first_name())) {
            name += person.realmGet$first_name() + " ";
        }
        if(!TextUtils.isEmpty(person.realmGet$last_name())) {
            name += person.realmGet$last_name();
        }
        return name.trim();
    }

    public static int getFilterIndex(Context context, String filter) {
        String[] options = context.getResources().getStringArray(R.array.people_filter_options_arr);
        // When no option matches, the last index is used as the default; an empty options array
        // gives -1, and a null filter throws.
        int ndx = options.length - 1;
        for(int j=0; j<options.length; j++) {
            if(filter.equalsIgnoreCase(options[j])) {
                ndx = j;
                break;
            }
        }
        return ndx;
    }

    public static String getPersonSummary(Context context, PeopleResult person, String unknown) {
        String summary = "";
        // Parts are joined with ", " only after something is already present, so a person with
        // just a party gives the party name alone, and one with all fields gives age, gender and
        // party, for example "34, Male, <party>".
        if(!TextUtils.isEmpty(person.realmGet$birthdate())) {
            summary += getAge(person.realmGet$birthdate());
        }
        if(!TextUtils.isEmpty(person.realmGet$sex())) {
            if(!TextUtils.isEmpty(summary)) {
                summary += ", ";
            }
            summary += getGenderLabel(context, person.realmGet$sex());
        }
        if(!TextUtils.isEmpty(person.realmGet$party())) {
            if(!TextUtils.isEmpty(summary)) {
                summary += ", ";
            }
            summary += DisplayUtils.translatePartyName(context, person.realmGet$party(), unknown);
        }
        return summary;
    }

    public static String getPriorityLabel(Context context, int index) {
        String priority;
        // Indexes 0 to 5 map to levels from none to high; any other value gives an empty label.
        switch(index) {
            case 0:
                priority = context.getString(R.string.none);
                break;
            case 1:
                priority = context.getString(R.string.low);
                break;
            case 2:
                priority = context.getString(R.string.medium_low);
                break;
            case 3:
                priority = context.getString(R.string.medium);
                break;
            case 4:
                priority = context.getString(R.string.medium_high);
                break;
            case 5:
                priority = context.getString(R.string.high);
                break;
            default:
                priority = "";
                break;
        }
        return priority;
    }

    public static String getSupportLabel(Context context, int index) {
        String support;
        // Indexes 0 to 5 map to unknown, then strong support through strong oppose; any other
        // value gives an empty label.
        switch(index) {
            case 0:
                support = context.getString(R.string.lbl_unknown);
                break;
            case 1:
                support = context.getString(R.string.strong_support);
                break;
            case 2:
                support = context.getString(R.string.weak_support);
                break;
            case 3:
                support = context.getString(R.string.undecided);
                break;
            case 4:
                support = context.getString(R.string.weak_oppose);
                break;
            case 5:
                support = context.getString(R.string.strong_oppose);
                break;
            default:
                support = "";
                break;
        }
        return support;
    }

    public static Intent getTwitterIntent(Context context, String twitterHandle) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // When the app package is found, the handle is opened through its own user scheme;
            // when it is not installed, the catch sets a web profile URL instead.
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.twitter.android", 0);
            if (applicationInfo.enabled) {
                intent.setData(Uri.parse("twitter://user?screen_name="+twitterHandle));
            }
        } catch (PackageManager.NameNotFoundException e) {
            intent.setData(Uri.parse("https://twitter.com/" + twitterHandle));
        }
        return intent;
    }

    // Case-insensitive hash over the three strings, combined with the rounded sum of both numbers.
    public static int computeKey(String firstPart, String secondPart, String thirdPart, double firstNumber, double secondNumber) {
        // The strings are lowercased before hashing, so "ABC" and "abc" give the same key; a null
        // string adds 0. Each step multiplies the running value by 53 before adding the next part,
        // so the order of the arguments changes the result.
        int hash = 159;

        hash = hash + (firstPart != null ? firstPart.toLowerCase().hashCode() : 0);
        hash = 53 * hash + (secondPart != null ? secondPart.toLowerCase().hashCode() : 0);
        hash = 53 * hash + (thirdPart != null ? thirdPart.toLowerCase().hashCode() : 0);
        hash = 53 * hash + roundedSum(firstNumber, secondNumber);

        return hash;
    }

    // Rounds the sum of both values and scales it by 1000.
    private static int roundedSum(double firstNumber, double secondNumber) {
        // Math.round returns a long, which is scaled before the cast to int. Example: 1.2 and 2.4
        // sum to 3.6, which rounds to 4 and becomes 4000; 0.3 and 0.4 give 1000.
        return (int)(Math.round(firstNumber + secondNumber) * 1000);
    }
}
