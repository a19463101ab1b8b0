package com.syvazo.api;

import com.syvazo.api.model.SiteSurveyResponse;
import com.syvazo.realm.model.Survey;

import io.realm.u;

/**
 * When the saver was built with clearExisting, every stored Survey is deleted before these surveys
 * are written.
 */
class SurveySaveTransaction implements u.a {

    final SurveySaver saver;
    final SiteSurveyResponse response;

    SurveySaveTransaction(SurveySaver saver, SiteSurveyResponse response) {
        this.saver = saver;
        this.response = response;
    }

    @Override
    public void a(io.realm.u realm) {
        if (saver.clearExisting) {
            realm.P1(Survey.class);
        }
        realm.a2(response.surveys);
    }
}
