/*
 * Realm transaction run by SurveySaver: with clearExisting set it deletes every stored Survey
 * across all sites first, then inserts or updates the response's surveys by key.
 */
package com.syvazo.api;

import com.syvazo.api.model.SiteSurveyResponse;
import com.syvazo.realm.model.Survey;

import io.realm.Realm;

class SurveySaveTransaction implements Realm.Transaction {

    final SurveySaver saver;
    final SiteSurveyResponse response;

    SurveySaveTransaction(SurveySaver saver, SiteSurveyResponse response) {
        this.saver = saver;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        if (saver.clearExisting) {
            realm.delete(Survey.class);
        }
        realm.insertOrUpdate(response.surveys);
    }
}
