package com.welvenor.android.adio.utils.ui.map;

import logging.core.Logger;

public abstract class MapPositionLogger {

    /**
     * sendOverFabric is ignored, and the same message is logged for every change.
     */
    static void logPosition(boolean sendOverFabric) {
        Logger.log("Position changed.");
    }
}
