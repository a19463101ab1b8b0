package com.syvazo.api;

import com.syvazo.api.model.Membership;
import com.syvazo.api.model.MembershipsResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the memberships of a person; nothing is stored.
 */
public class MembershipsSource {

    private MembershipsApi membershipsApi;

    public MembershipsSource(MembershipsApi membershipsApi) {
        this.membershipsApi = membershipsApi;
    }

    /**
     * Emits the person's memberships once, an empty list when the reply holds none.
     */
    public Observable<List<Membership>> getMemberships(int personId) {
        return membershipsApi.getMemberships(personId, 100)
                .map(this::toMemberships);
    }

    private List<Membership> toMemberships(MembershipsResponse response) {
        return response.results != null ? response.results : new ArrayList<>();
    }
}
