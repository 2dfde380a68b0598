package com.welvenor.android.adio.analytics;

import java.util.Map;

/**
 * Every method takes a trackerIndex that implementations pass through to the underlying tracker
 * call.
 */
public interface AnalyticsTracker {

    /**
     * Accepts every call and does nothing. Use it wherever an AnalyticsTracker is required but
     * nothing should be tracked.
     */
    AnalyticsTracker NO_OP = new AnalyticsTracker() {
        @Override
        public void trackEvent(final int trackerIndex, final String event) {

        }

        @Override
        public void trackEventWithStrings(final int trackerIndex,
                                          final String event,
                                          final String category,
                                          final String action,
                                          final String label) {

        }

        @Override
        public void trackEventWithParams(final int trackerIndex,
                                         final String event,
                                         final Map<String, Object> params) {

        }

        @Override
        public void trackScreen(final int trackerIndex, final String screenName) {

        }

        // Arguments are matched by position, not name. Implementations call the fourth and fifth
        // parameters action/label, while the interface calls them screenLabel/position.
        @Override
        public void trackScreenWithStrings(final int trackerIndex,
                                           final String screenName,
                                           final String category,
                                           final String action,
                                           final String label) {

        }

        // No dimensions or user data are applied here, unlike the tracking implementation.
        @Override
        public void trackScreenWithParams(final int trackerIndex,
                                          final String screenName,
                                          final Map<String, Object> params) {

        }
    };

    /**
     * Track event given index of tracker and event type.
     */
    void trackEvent(final int trackerIndex, final String event);

    /**
     * Track event given index of tracker, event type, category, action and label.
     */
    void trackEventWithStrings(final int trackerIndex,
                               final String eventType,
                               final String category,
                               final String action,
                               final String label);

    /**
     * Track event given index of tracker, event type and params.
     */
    void trackEventWithParams(final int trackerIndex,
                              final String event,
                              final Map<String, Object> actionParams);

    /**
     * Tracks the screen given index of tracker and screen name.
     */
    void trackScreen(final int trackerIndex, final String screenName);

    /**
     * Tracks the screen given index of tracker, screen name, category, label and position.
     */
    void trackScreenWithStrings(final int trackerIndex,
                                final String screenName,
                                final String screenCategory,
                                final String screenLabel,
                                final String position);

    /**
     * Tracks the screen given index of tracker, screen name and params.
     */
    void trackScreenWithParams(final int trackerIndex,
                               final String screenName,
                               final Map<String, Object> screenParams);
}
