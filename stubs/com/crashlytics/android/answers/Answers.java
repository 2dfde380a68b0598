package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Fabric's Answers kit (Fabric is not served).
 */
public class Answers extends Kit {
    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:answers";
    }
}
