/*
 * Generic page of results of type T, with next and prev page references taken from the response.
 */
package com.syvazo.api.model;

import java.util.List;

public class BaseCollectionResponse<T> {
    public String next;

    public String prev;

    public List<T> results;
}
