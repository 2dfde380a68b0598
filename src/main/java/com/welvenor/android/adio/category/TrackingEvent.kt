/*
 * An event reports itself to each tracker type; TrackingDispatcher calls both methods for every
 * event.
 */
package com.welvenor.android.adio.category

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker

interface TrackingEvent {
    fun sendToGemius(tracker: AudienceTracker)
    fun sendToXiti(tracker: AnalyticsTracker)
}
