package com.syvazo.api;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Combiner that appends the second list to the first one and returns the first one.
 */
public final class ListAppender implements BiFunction {
    public static final ListAppender INSTANCE = new ListAppender();

    private ListAppender() {}

    @Override
    public final Object apply(Object accumulator, Object value) throws Exception {
        // The accumulator is changed in place and returned; a non-ArrayList accumulator throws
        // ClassCastException.
        ArrayList list = (ArrayList) accumulator;
        list.addAll((List) value);
        return list;
    }
}
