package com.gemius.sdk.audience;

import android.content.Context;

/**
 * Stand-in for the Gemius SDK: an audience (page view or action) event.
 */
public class AudienceEvent extends BaseEvent {

    public AudienceEvent(Context context) {
        super(context);
    }
}
