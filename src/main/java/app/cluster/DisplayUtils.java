/*
 * Static helpers that turn person and address records into display text and apply text to Android
 * views, plus small helpers for progress dialogs and contact colors. Party lookups map a country
 * key to paired name and abbreviation string-array resources, and translatePartyName matches the
 * two arrays by index. The text builders add each piece with a separator only when something
 * already precedes it, so missing fields leave no stray commas or spaces.
 */
package app.cluster;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvazo.R;
import com.syvazo.api.model.AddressResponse;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.utils.CommonUtils;

import java.util.Locale;

public class DisplayUtils {

    /**
     * Safely dismissing the dialog.
     * @param dialog
     */
    public static void dismissDialog(ProgressDialog dialog) {
        // A null dialog is ignored, so callers can pass one that was never created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Age and Gender.
     *
     * @param context
     * @param person a PeopleResult record.
     * @return a populated string
     */
    public static String describeBirthdateAndSex(Context context, PeopleResult person) {
        // Stays empty for a null person or a missing birthdate, so sex is never shown alone.
        // Example: age 34 gives "34, " followed by the gender label from CommonUtils.
        String info = "";

        if (person != null && !TextUtils.isEmpty(person.realmGet$birthdate())) {
            info = String.valueOf(CommonUtils.getAge(person.realmGet$birthdate()));

            if (!TextUtils.isEmpty(info)) {
                info += ", ";
            }

            info += CommonUtils.getGenderLabel(context, person.realmGet$sex());
        }

        return info;
    }

    /**
     * Formats a full address into a string.
     * @param address the address as a response object.
     * @return a formatted address.
     */
    public static String formatFullAddress(AddressResponse address, boolean abbreviateStreetSuffix) {

        // Builds three parts in order: the street line, the city/state/zip line, then the country
        // name. Each of the first two ends with a newline only when it has content, so an address
        // with only a city gives "Springfield\n".
        StringBuilder result = new StringBuilder();
        StringBuilder streetAddress = new StringBuilder();
        StringBuilder postalAddress = new StringBuilder();
        StringBuilder country = new StringBuilder();

        // address must be non-null, since it is dereferenced here without a check; the flag only
        // passes through to getMainAddress.
        if (!TextUtils.isEmpty(address.getMainAddress(abbreviateStreetSuffix))) {
            streetAddress.append(address.getMainAddress(abbreviateStreetSuffix));
        }

        if (!TextUtils.isEmpty(address.realmGet$address2())) {
            if (streetAddress.length() > 0) {
                streetAddress.append(", ");
            }
            streetAddress.append(address.realmGet$address2());
        }

        if (!TextUtils.isEmpty(address.realmGet$address3())) {
            if (streetAddress.length() > 0) {
                streetAddress.append(", ");
            }
            streetAddress.append(address.realmGet$address3());
        }

        if (streetAddress.length() != 0) {
            streetAddress.append("\n");
        }

        // Example: city Austin, state TX and zip 78701 give "Austin, TX 78701\n"; a zip alone
        // gives just the zip with no leading space.
        if (!TextUtils.isEmpty(address.realmGet$city())) {
            postalAddress.append(address.realmGet$city());
        }

        if (!TextUtils.isEmpty(address.realmGet$state())) {
            if (postalAddress.length() != 0) {
                postalAddress.append(", ");
            }
            postalAddress.append(address.realmGet$state());
        }

        if (!TextUtils.isEmpty(address.realmGet$zip())) {
            if (postalAddress.length() != 0) {
                postalAddress.append(" ");
            }
            postalAddress.append(address.realmGet$zip());
        }

        if (postalAddress.length() != 0) {
            postalAddress.append("\n");
        }

        // A Locale built from the default language and the stored code lets getDisplayCountry
        // return a country name instead of the code, e.g. "CA" becomes Canada under an English
        // locale.
        if (!TextUtils.isEmpty(address.realmGet$country_code())) {
            country.append(new Locale(
                    Locale.getDefault().getLanguage(),
                    address.realmGet$country_code()
            ).getDisplayCountry());
        }

        return result
                .append(streetAddress)
                .append(postalAddress)
                .append(country)
                .toString();
    }

    /**
     * @param name - full name.
     * @return initials
     */
    public static String initials(String name) {
        String initials = "";

        if (!TextUtils.isEmpty(name)) {
            // Longer names are split on single spaces, and the first letter of each of the first
            // two words is kept: "mary ann smith" gives "MA". A leading space makes the first word
            // empty, so " jo" gives just "J". A null or empty name gives "".
            if (name.length() > 2) {
                String[] names = name.split(" ");
                if (!TextUtils.isEmpty(names[0])) {
                    initials += names[0].charAt(0);
                }
                if (names.length >= 2 && !TextUtils.isEmpty(names[1])) {
                    initials += names[1].charAt(0);
                }
            } else {
                // Names of up to two characters are used as they are
                initials = name;
            }
        }

        return initials.toUpperCase();
    }

    /**
     * Get the initial(s) of a person as a string
     * @return initial(s)
     */
    public static String personInitials(PeopleResult person) {
        // The initials follow the rules of initials() applied to the full name CommonUtils builds
        // for the person.
        return initials(CommonUtils.getFullName(person));
    }

    public static String[] getPartyNames(Context context, String country) {
        String[] parties;

        // The array id comes from a switch that matches getPartyAbbreviationsResId key for key,
        // which keeps names and abbreviations for one country in step.
        parties = context.getResources().getStringArray(getPartyNamesResId(country));

        return parties;
    }

    public static int getPartyNamesResId(String country) {
        int resId;

        // Because default shares the "US" branch, any unlisted key such as "FR" falls back to the
        // US arrays; a null country throws, since a switch on a String calls hashCode on it.
        switch (country) {
            default:
            case "US":
                resId = R.array.parties_us_arr;
                break;
            case "US_NY":
                resId = R.array.parties_us_ny_arr;
                break;
            case "US_RI":
                resId = R.array.parties_us_ri_arr;
                break;
            case "CA":
                resId = R.array.parties_ca_arr;
                break;
            case "CA_AL":
                resId = R.array.parties_ca_al_arr;
                break;
            case "CH":
                resId = R.array.parties_ch_arr;
                break;
            case "AU":
                resId = R.array.parties_au_arr;
                break;
            case "NZ":
                resId = R.array.parties_nz_arr;
                break;
            case "GB":
                resId = R.array.parties_gb_arr;
                break;
        }
        return resId;
    }

    public static String[] getPartyAbbreviations(Context context, String country) {
        String[] partys;
        partys = context.getResources().getStringArray(getPartyAbbreviationsResId(country));

        return partys;
    }

    public static int getPartyAbbreviationsResId(String country) {
        int resId;

        // Must keep the same keys and fallback as getPartyNamesResId, because translatePartyName
        // pairs the two arrays by index.
        switch (country) {
            default:
            case "US":
                resId = R.array.parties_us_arr_abbr;
                break;
            case "US_NY":
                resId = R.array.parties_us_ny_arr_abbr;
                break;
            case "US_RI":
                resId = R.array.parties_us_ri_arr_abbr;
                break;
            case "CA":
                resId = R.array.parties_ca_arr_abbr;
                break;
            case "CA_AL":
                resId = R.array.parties_ca_al_arr_abbr;
                break;
            case "CH":
                resId = R.array.parties_ch_arr_abbr;
                break;
            case "AU":
                resId = R.array.parties_au_arr_abbr;
                break;
            case "NZ":
                resId = R.array.parties_nz_arr_abbr;
                break;
            case "GB":
                resId = R.array.parties_gb_arr_abbr;
                break;
        }
        return resId;
    }

    public static int getContactColor(Context context, int position) {
        int[] colors = context.getResources().getIntArray(R.array.contact_list_colors);
        // Colors repeat by position: with 5 colors, position 7 gets colors[2]. position must not
        // be negative, since % keeps the sign and would give a negative index.
        return colors[position % colors.length];
    }

    /**
     * @return city, state and zip on a single line.
     */
    public static String formatCityStateZip(AddressResponse response) {
        // Same joining rules as the middle line of formatFullAddress, but with a null check and no
        // trailing newline: state TX and zip 78701 alone give "TX 78701", and a null response
        // gives "".
        String address = "";

        if (response != null) {
            if (!TextUtils.isEmpty(response.realmGet$city())) {
                address += response.realmGet$city();
            }

            if (!TextUtils.isEmpty(response.realmGet$state())) {
                if (address.length() != 0) {
                    address += ", ";
                }
                address += response.realmGet$state();
            }

            if (!TextUtils.isEmpty(response.realmGet$zip())) {
                if (address.length() != 0) {
                    address += " ";
                }
                address += response.realmGet$zip();
            }
        }

        return address;
    }

    /**
     * @param context a resource context.
     * @param strId a string resource id.
     * @return the string followed by the "primary" label.
     */
    public static String labelWithPrimary(Context context, int strId) {
        // Example: a resource reading "Phone" gives "Phone " followed by the primary label text.
        return (context.getString(strId) + " " + context.getString(R.string.primary_p));
    }

    public static ProgressDialog createProgressDialog(Context context, String message, boolean allowCancel) {
        // The dialog is configured but not shown; the caller shows it and can later pass it to
        // dismissDialog.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(allowCancel);
        return dialog;
    }

    /**
     * Translate a political party abbreviation into its party name.
     * @param context a context used to fetch resources.
     * @return translated string
     */
    public static String translatePartyName(
            Context context,
            String sourceName,
            String countryCode
    ) {
        String[] parties_abbr = DisplayUtils.getPartyAbbreviations(context, countryCode);
        String[] parties_names = DisplayUtils.getPartyNames(context, countryCode);

        // Both arrays come from the same countryCode, so index i names the same party in each.
        // Matching ignores case, so "abc" matches "ABC"; with no match the source text comes back
        // as given.
        for (int i = 0; i < parties_abbr.length; i++) {
            // Assume: 1:1 count of abbreviations and parties
            if (parties_abbr[i].equalsIgnoreCase(sourceName)) {
                return parties_names[i];
            }
        }

        return sourceName;
    }

    public static int randomContactColor(Context context) {
        int[] colors = context.getResources().getIntArray(R.array.contact_list_colors);
        // Math.random() is at least 0 and below 1, so the truncated index lies between 0 and
        // length minus 1.
        return colors[(int) (Math.random() * colors.length)];
    }

    public static void setGreyText(TextView textView, String text) {
        // Non-empty text gets the primary grey; empty text gets the placeholder from
        // setTextOrPlaceholder.
        setTextOrPlaceholder(textView, text, R.color.grey_primary);
    }

    /**
     * Sets a text view to a text string.  If the text string is empty then the view will be
     * set to text: empty, text color: dark grey.
     * <p></p>
     * Example of effective use:
     * <pre>
     * <code>
     *      DisplayUtils.setTextOrPlaceholder(
     *                     view,
     *                     person.realmGet$name(),
     *                     R.color.grey_primary
     *                     );
     * </code>
     * </pre>
     * @param textView a TextView
     * @param text a text string
     * @param colorResId a R.color resource.
     */
    public static void setTextOrPlaceholder(TextView textView, String text, int colorResId) {
        // The color resource is resolved through the view's own context; for empty text the
        // R.string.empty placeholder replaces any earlier text.
        if (textView == null) return;
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorResId));
        } else {
            textView.setText(textView.getContext().getString(R.string.empty));
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.dark_gray));
        }
    }

    public static void setTextIfNotEmpty(TextView textView, String text) {
        // Unlike setGreyText, empty text leaves the view unchanged, keeping whatever it showed
        // before.
        if (!TextUtils.isEmpty(text)) {
            setGreyText(textView, text);
        }
    }
}
