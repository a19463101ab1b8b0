/*
 * Orders households by the number formed from every digit in address2, then by the remaining
 * non-digit text, ignoring case; a null address2 counts as number 0 with empty text.
 */
package app.cluster;

import com.syvazo.realm.model.Household;

import java.util.Comparator;

public class AddressNumberComparator implements Comparator<Household> {

    private int extractNumber(String s) {
        if (s == null) {
            return 0;
        }
        String ds = s.replaceAll("\\D", "");
        return ds.isEmpty() ? 0 : Integer.parseInt(ds);
    }

    @Override
    public int compare(Household h1, Household h2) {
        String hn1 = h1.realmGet$address2() == null? "" : h1.realmGet$address2().replaceAll("\\d","");
        String hn2 = h2.realmGet$address2() == null? "" : h2.realmGet$address2().replaceAll("\\d","");
        int n1 = extractNumber(h1.realmGet$address2());
        int n2 = extractNumber(h2.realmGet$address2());
        // Example: "12B" and "3A" give 12 and 3, so "3A" sorts first; "12B" and "12a" tie on 12
        // and then compare "B" with "a".
        return (n1 == n2 ? hn1.compareToIgnoreCase(hn2) : n1 - n2);
    }
}
