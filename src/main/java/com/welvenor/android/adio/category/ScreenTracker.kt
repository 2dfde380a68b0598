/*
 * Delegates start and stop to a private tracker field that starts as NO_OP, whose methods do
 * nothing; no member of the class reassigns that field.
 */
package com.welvenor.android.adio.category

class ScreenTracker {
    private var tracker = Tracker.NO_OP

    fun start() {
        tracker.start()
    }

    fun stop() {
        tracker.stop()
    }

    interface Tracker {
        fun start()
        fun stop()

        companion object {
            val NO_OP: ScreenTracker.Tracker = object : ScreenTracker.Tracker {
                override fun start() {}

                override fun stop() {}
            }
        }
    }
}
