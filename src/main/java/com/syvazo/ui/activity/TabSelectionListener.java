package com.syvazo.ui.activity;

import com.syvazo.utils.AnalyticsUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * Logs an analytics event for the tabs of {@link PersonDetailsActivity} by tab position.
 */
class TabSelectionListener implements TabLayout.c {

    /**
     * The activity argument is not kept.
     */
    TabSelectionListener(PersonDetailsActivity activity) {
    }

    @Override
    public void c(TabLayout.f tab) {
        int index = tab.e();
        // Values other than 0, 1 and 2 log nothing.
        switch (index) {
            case 0:
                AnalyticsUtils.logAnalyticsEvent("view_person_personal"); break;
            case 1:
                AnalyticsUtils.logAnalyticsEvent("view_person_support"); break;
            case 2:
                AnalyticsUtils.logAnalyticsEvent("view_person_activity"); break;
        }
    }

    /**
     * Only c logs; a and b do nothing.
     */
    @Override
    public void a(TabLayout.f tab) {
    }

    @Override
    public void b(TabLayout.f tab) {
    }
}
