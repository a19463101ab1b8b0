package com.syvazo.api;

import com.syvazo.api.model.PeopleResponse;

import io.reactivex.y.c;

import java.util.ArrayList;

public final class PeopleListAccumulator implements c {
    public static final PeopleListAccumulator INSTANCE = new PeopleListAccumulator();

    private PeopleListAccumulator() {
    }

    /**
     * Merges one PeopleResponse into the running list through CanvassSource and returns that same
     * list instance.
     */
    @Override
    public final Object apply(Object t1, Object t2) throws Exception {
        ArrayList list1 = (ArrayList) t1;
        CanvassSource.access$2700(list1, (PeopleResponse) t2);
        return list1;
    }
}
