/*
 * Declares two sends for audience events, actions and page views; NO_OP implements both by
 * discarding them.
 */
package com.welvenor.android.adio.audience;

public interface AudienceTracker {

    AudienceTracker NO_OP = new AudienceTracker() {
        @Override
        public void sendAction(EventParams eventParams) {

        }

        @Override
        public void sendPageView(EventParams eventParams) {

        }
    };

    void sendAction(final EventParams eventParams);

    void sendPageView(final EventParams eventParams);
}
