package com.syvazo.ui.activity;

import com.syvazo.utils.AnalyticsUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * Logs an analytics event for the tabs of {@link PersonDetailsActivity} by tab position.
 */
class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    /**
     * The activity argument is not kept.
     */
    TabSelectionListener(PersonDetailsActivity activity) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Values other than 0, 1 and 2 log nothing.
        switch (tab.getPosition()) {
            case 0:
                AnalyticsUtils.logAnalyticsEvent("view_person_personal"); break;
            case 1:
                AnalyticsUtils.logAnalyticsEvent("view_person_support"); break;
            case 2:
                AnalyticsUtils.logAnalyticsEvent("view_person_activity"); break;
        }
    }

    /**
     * Only onTabSelected logs; onTabUnselected and onTabReselected do nothing.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
