package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Fabric's kit registry (Fabric is not served): it only remembers the kits it was
 * started with.
 */
public final class Fabric {

    private static List<Kit> kits = Collections.emptyList();

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        Fabric.kits = Arrays.asList(kits);
    }

    /**
     * With no kits this stays false here, although Fabric counts any call of with() as
     * initialisation.
     */
    public static boolean isInitialized() {
        return !kits.isEmpty();
    }
}
