/*
 * Mutable holder of search parameters; the three lists start empty, while query, radius and
 * enabled start null.
 */
package app.cluster;

import java.util.ArrayList;

public class SearchCriteria {
    public String query;
    public Float radius;
    public Boolean enabled;
    public ArrayList<String> tags = new ArrayList<>();
    public ArrayList<Integer> ids = new ArrayList<>();
    public ArrayList<String> labels = new ArrayList<>();
}
