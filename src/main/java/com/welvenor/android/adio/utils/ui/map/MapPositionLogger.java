/*
 * Default position handler; writes one debug log line and ignores the flag.
 */
package com.welvenor.android.adio.utils.ui.map;

public abstract class MapPositionLogger {

    static void logPosition(boolean sendOverFabric) {
        timber.log.Timber.d("Position changed.");
    }
}
