/*
 * Each constant's value is its name in lower case, e.g. SKIP reports "skip".
 */
package com.welvenor.android.adio.adprocessing.tracking

/**
 * The buttons of the ad process whose presses are tracked. value is the string reported.
 */
internal enum class ButtonAction(val value: String) {
    ADVERTISE("advertise"),
    BACK("back"),
    CLOSE("close"),
    NEXT("next"),
    SKIP("skip")
}
