/*
 * Maps each AnalyticsTracker call onto the inherited Tracker. Events become a Gesture sent with
 * sendTouch, screens tracked with strings become a Gesture sent with sendNavigation, and other
 * screens become a Screen sent with sendView. Every builder writes the tracker index as level 2,
 * and the params variants add their map as custom objects. The constructor applies the log,
 * secured log, site id and identifier settings once, before any call can build a gesture or
 * screen.
 */
package com.welvenor.android.adio.analytics;

import android.content.Context;

import com.atinternet.tracker.Gesture;
import com.atinternet.tracker.Screen;
import com.atinternet.tracker.SetConfigCallback;
import com.atinternet.tracker.Tracker;

import com.welvenor.android.adio.user.SessionManager;

import java.util.Collections;
import java.util.Map;

/**
 * Tracks events and screens through the inherited Tracker methods. Only screen views also get the
 * logged-in user's id.
 */
public class GoogleAnalyticsTracker extends Tracker implements AnalyticsTracker {

    /**
     * Only applyDimensions reads it, once per screen view, to check the login state and get the
     * user id.
     */
    private final SessionManager dimensions;

    public GoogleAnalyticsTracker(final Context context,
                                  final AnalyticsSettings settings,
                                  final SessionManager dimensions) {
        super(context);
        this.dimensions = dimensions;
        // Each config call passes a null callback, and all of them run before the first gesture or
        // screen is built.
        setLog(settings.getDeviceSetting(), (SetConfigCallback) null);
        setSecuredLog(settings.getEnvironment(), null);
        setSiteId(settings.getTrackingId(), (SetConfigCallback) null);
        // The identifier config key gets the literal string androidId as its value.
        setConfig("identifier", (Object) "androidId", (SetConfigCallback) null);
    }

    @Override
    public void trackEvent(final int trackerIndex, final String event) {
        // Only the event name goes to Gestures().add, with no category, action, label or custom
        // objects.
        final Gesture t = Gestures().add(event);
        t.setLevel2(trackerIndex);
        t.sendTouch();
    }

    @Override
    public void trackEventWithStrings(final int trackerIndex,
                                      final String event,
                                      final String category,
                                      final String action,
                                      final String label) {
        // buildEvent adds its map to CustomObjects without checking it, so an immutable empty map
        // is passed when there are no params.
        buildEvent(trackerIndex, event, category, action, label, Collections.<String, Object>emptyMap()).sendTouch();
    }

    @Override
    public void trackEventWithParams(final int trackerIndex,
                                     final String eventType,
                                     final Map<String, Object> params) {
        // Works like trackEvent, except the params map is added as custom objects before sending.
        buildEventWithParams(trackerIndex, eventType, params).sendTouch();
    }

    @Override
    public void trackScreenWithStrings(final int trackerIndex,
                                       final String screenName,
                                       final String screenCategory,
                                       final String screenLabel,
                                       final String position) {
        // Screens tracked with strings are built through buildEvent, like events, and finish with
        // sendNavigation() rather than sendTouch().
        buildEvent(trackerIndex, screenName, screenCategory, screenLabel, position, Collections.<String, Object>emptyMap()).sendNavigation();
    }

    @Override
    public void trackScreenWithParams(final int trackerIndex, final String screenName, final Map<String, Object> params) {
        // Runs before the screen view is built, so the user id is set before sendView() sends it.
        // Events never apply it.
        applyDimensions();
        buildScreenView(trackerIndex, screenName, params).sendView();
    }

    @Override
    public void trackScreen(final int trackerIndex, final String screenName) {
        // Delegates with an empty map, so the user id is still applied through
        // trackScreenWithParams.
        trackScreenWithParams(trackerIndex, screenName, Collections.<String, Object>emptyMap());
    }

    /**
     * Used for events and for string-tracked screens alike. The four strings are passed in order
     * to Gestures().add.
     */
    private Gesture buildEvent(final int trackerIndex,
                                 final String screenName,
                                 final String screenCategory,
                                 final String screenLabel,
                                 final String position,
                                 final Map<String, Object> params) {
        // The four strings go to add in the order given: event, category, action and label for
        // events, and name, category, label and position for screens.
        final Gesture eventBuilder = Gestures().add(screenName, screenCategory, screenLabel, position);
        eventBuilder.setLevel2(trackerIndex);
        eventBuilder.CustomObjects().add(params);
        return eventBuilder;
    }

    private Gesture buildEventWithParams(final int trackerIndex,
                                 final String eventType,
                                 final Map<String, Object> params) {
        final Gesture eventBuilder = Gestures().add(eventType);
        eventBuilder.setLevel2(trackerIndex);
        eventBuilder.CustomObjects().add(params);
        return eventBuilder;
    }

    private Screen buildScreenView(final int trackerIndex,
                                   final String screenName,
                                   final Map<String, Object> params) {
        // Unlike the Gesture builders, this one is chained, because setLevel2 on a Screen returns
        // the Screen.
        final Screen screenViewBuilder = Screens().add(screenName).setLevel2(trackerIndex);
        screenViewBuilder.CustomObjects().add(params);
        return screenViewBuilder;
    }

    private void applyDimensions() {
        // When logged out, the identified visitor is unset.
        if (dimensions.isLoggedIn()) {
            // getUser() is reached only after isLoggedIn() returns true, so the user is read only
            // in the logged-in branch.
            IdentifiedVisitor().set(dimensions.getUser().getUserId());
        } else {
            IdentifiedVisitor().unset();
        }
    }
}
