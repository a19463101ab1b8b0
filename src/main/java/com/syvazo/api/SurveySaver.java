/*
 * Terminal consumer for a merged survey response: it drops surveys whose status is neither
 * published nor unlisted, then stores the rest through SurveySaveTransaction in the default Realm
 * and closes it.
 */
package com.syvazo.api;

import com.syvazo.api.model.SiteSurveyResponse;
import com.syvazo.realm.model.Survey;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

import java.util.Iterator;

/**
 * Filters fetched surveys and saves them in Realm.
 */
class SurveySaver implements Consumer<SiteSurveyResponse> {

    final boolean clearExisting;

    SurveySaver(SitesAndSurveysSource source, boolean clearExisting) {
        this.clearExisting = clearExisting;
    }

    @Override
    public void accept(SiteSurveyResponse response) throws Exception {
        // Surveys that are neither published nor unlisted do not get saved.
        Iterator<Survey> iter = response.surveys.iterator();
        // Removal goes through the iterator so the list can shrink during the walk; it changes the
        // caller's response in place, and a null status fails both checks, so that survey is
        // removed too.
        while (iter.hasNext()) {
            Survey survey = iter.next();
            if (!"published".equals(survey.realmGet$status()) && !"unlisted".equals(survey.realmGet$status())) {
                iter.remove();
            }
        }
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new SurveySaveTransaction(this, response));
        realm.close();
    }
}
