/*
 * Reduce step that puts each Pair into the running LinkedHashMap as key and value and returns that
 * same map, keeping emission order; a repeated key takes the newer value.
 */
package com.syvazo.api;

import androidx.core.util.Pair;

import io.reactivex.functions.BiFunction;

import java.util.LinkedHashMap;

public final class LinkedMapAccumulator implements BiFunction {
    public static final LinkedMapAccumulator INSTANCE = new LinkedMapAccumulator();

    private LinkedMapAccumulator() {
    }

    @Override
    public final Object apply(Object t1, Object t2) throws Exception {
        LinkedHashMap map = (LinkedHashMap) t1;
        Pair pair = (Pair) t2;
        map.put(pair.first, pair.second);
        return map;
    }
}
