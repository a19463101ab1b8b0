package com.syvazo.api;

import h.f.k.d;

import io.reactivex.y.c;

import java.util.LinkedHashMap;

public final class LinkedMapAccumulator implements c {
    public static final LinkedMapAccumulator INSTANCE = new LinkedMapAccumulator();

    private LinkedMapAccumulator() {
    }

    @Override
    public final Object apply(Object t1, Object t2) throws Exception {
        LinkedHashMap map = (LinkedHashMap) t1;
        d pair = (d) t2;
        map.put(pair.a, pair.b);
        return map;
    }
}
