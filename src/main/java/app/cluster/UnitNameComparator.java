/*
 * Orders units by street name ignoring case, then by house number.
 */
package app.cluster;

import com.syvazo.manager.ResidentialUnit;

import java.util.Comparator;

public class UnitNameComparator implements Comparator<ResidentialUnit> {

    @Override
    public int compare(ResidentialUnit lhs, ResidentialUnit rhs) {
        int cmp = lhs.getStreetName().compareToIgnoreCase(rhs.getStreetName());

        if (cmp == 0) {
            String s1 = lhs.getHouseNumber();
            String s2 = rhs.getHouseNumber();
            try {
                // Numbers compare numerically when both parse ("9" before "10"); if either fails,
                // as "10A" does, both strings compare as text, ignoring case.
                cmp = Integer.parseInt(s1) - Integer.parseInt(s2);
            } catch (Exception e) {
                cmp = s1.compareToIgnoreCase(s2);
            }
        }

        return cmp;
    }
}
