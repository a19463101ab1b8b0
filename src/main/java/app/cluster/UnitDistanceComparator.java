/*
 * Orders units by distanceMeters ascending, using the difference cast to int as the result.
 */
package app.cluster;

import com.syvazo.manager.ResidentialUnit;

import java.util.Comparator;

public class UnitDistanceComparator implements Comparator<ResidentialUnit> {

    @Override
    public int compare(ResidentialUnit lhs, ResidentialUnit rhs) {
        return (int) (lhs.distanceMeters - rhs.distanceMeters);
    }
}
