package com.syvazo.api;

import com.syvazo.api.model.PeopleResponse;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;

public final class PeopleListAccumulator implements BiFunction {
    public static final PeopleListAccumulator INSTANCE = new PeopleListAccumulator();

    private PeopleListAccumulator() {
    }

    /**
     * Merges the people of one PeopleResponse into the running list and returns that same list
     * instance.
     */
    @Override
    public final Object apply(Object t1, Object t2) throws Exception {
        ArrayList list1 = (ArrayList) t1;
        list1.addAll(((PeopleResponse) t2).listPeopleResult);
        return list1;
    }
}
