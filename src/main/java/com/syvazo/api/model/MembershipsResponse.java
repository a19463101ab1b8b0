/*
 * One page of Membership records, plus next and prev page references.
 */
package com.syvazo.api.model;

import java.util.List;

public class MembershipsResponse {
    public List<Membership> results;
    public String next;
    public String prev;
}
