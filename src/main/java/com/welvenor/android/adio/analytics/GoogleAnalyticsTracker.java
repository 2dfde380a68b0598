package com.welvenor.android.adio.analytics;

import android.content.Context;

import com.b.a.at;
import com.b.a.az;
import com.b.a.bf;
import com.b.a.s;

import com.welvenor.android.adio.user.SessionManager;

import java.util.Collections;
import java.util.Map;

/**
 * Tracks events and screens through the inherited bf methods. Only screen views also get the
 * logged-in user's id.
 */
public class GoogleAnalyticsTracker extends bf implements AnalyticsTracker {

    private final SessionManager dimensions;

    public GoogleAnalyticsTracker(final Context context,
                                  final AnalyticsSettings settings,
                                  final SessionManager dimensions) {
        // Settings are applied in the constructor, in this order: device setting, environment,
        // tracking id, then the fixed "identifier" → "androidId" pair.
        super(context);
        this.dimensions = dimensions;
        a(settings.getDeviceSetting(), (az) null);
        b(settings.getEnvironment(), null);
        a(settings.getTrackingId(), (az) null);
        a("identifier", (Object) "androidId", (az) null);
    }

    @Override
    public void trackEvent(final int trackerIndex, final String event) {
        final s t = d().a(event);
        t.a(trackerIndex);
        t.d();
    }

    @Override
    public void trackEventWithStrings(final int trackerIndex,
                                      final String event,
                                      final String category,
                                      final String action,
                                      final String label) {
        // The string variant adds an empty parameter map, so only the four strings are sent.
        buildEvent(trackerIndex, event, category, action, label, Collections.<String, Object>emptyMap()).d();
    }

    @Override
    public void trackEventWithParams(final int trackerIndex,
                                     final String eventType,
                                     final Map<String, Object> params) {
        buildEventWithParams(trackerIndex, eventType, params).d();
    }

    @Override
    public void trackScreenWithStrings(final int trackerIndex,
                                       final String screenName,
                                       final String screenCategory,
                                       final String screenLabel,
                                       final String position) {
        // Screens tracked with strings are built through buildEvent, like events, and finish with
        // h() rather than d().
        buildEvent(trackerIndex, screenName, screenCategory, screenLabel, position, Collections.<String, Object>emptyMap()).h();
    }

    @Override
    public void trackScreenWithParams(final int trackerIndex, final String screenName, final Map<String, Object> params) {
        // Runs before the screen view is built, so the user id is set before d() sends it. Events
        // never apply it.
        applyDimensions();
        buildScreenView(trackerIndex, screenName, params).d();
    }

    @Override
    public void trackScreen(final int trackerIndex, final String screenName) {
        // Delegates with an empty map, so plain screen tracking also applies the user id.
        trackScreenWithParams(trackerIndex, screenName, Collections.<String, Object>emptyMap());
    }

    /**
     * Used for events and for string-tracked screens alike. The four strings are passed in order
     * to d().a.
     */
    private s buildEvent(final int trackerIndex,
                                 final String screenName,
                                 final String screenCategory,
                                 final String screenLabel,
                                 final String position,
                                 final Map<String, Object> params) {
        final s eventBuilder = d().a(screenName, screenCategory, screenLabel, position);
        eventBuilder.a(trackerIndex);
        eventBuilder.b().a(params);
        return eventBuilder;
    }

    private s buildEventWithParams(final int trackerIndex,
                                 final String eventType,
                                 final Map<String, Object> params) {
        final s eventBuilder = d().a(eventType);
        eventBuilder.a(trackerIndex);
        eventBuilder.b().a(params);
        return eventBuilder;
    }

    private at buildScreenView(final int trackerIndex,
                                   final String screenName,
                                   final Map<String, Object> params) {
        final at screenViewBuilder = c().a(screenName).a(trackerIndex);
        screenViewBuilder.c().a(params);
        return screenViewBuilder;
    }

    private void applyDimensions() {
        // When logged out, nothing is passed to i().
        if (dimensions.isLoggedIn()) {
            i().a(dimensions.getUser().getId());
        }
    }
}
