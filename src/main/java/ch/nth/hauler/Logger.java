/*
 * Static log helpers for the Hauler package, gated by a numeric level. Info and warnings need
 * level 2 or more, and verbose output needs 4 or more. At the initial level of 0 nothing is
 * written.
 */
package ch.nth.hauler;

import android.util.Log;

import java.net.UnknownHostException;

public class Logger {
    private static int level = 0;
    private final static String TAG = "Hauler";

    static boolean isInfoEnabled() {
        return level >= 2;
    }

    static boolean isVerboseEnabled() {
        return level >= 4;
    }

    /**
     * At verbose level the full stack trace is logged. UnknownHostException, like every failure
     * below verbose level, gets only the formatted line plus the exception message on a second
     * line.
     */
    static void logFailure(Throwable ex, String format, Object... args) {
        if (isVerboseEnabled() && !(ex instanceof UnknownHostException))
            logWarn(ex, format, args);
        else {
            logWarn(format, args);
            logWarn("    exception message: %s", ex.getMessage());
        }
    }

    static void logVerbose(String format, Object... args) {
        logVerbose(null, format, args);
    }

    static void logVerbose(Throwable ex, String format, Object... args) {
        if (isVerboseEnabled()) {
            if (ex != null)
                Log.v(TAG, String.format(format, args), ex);
            else
                Log.v(TAG, String.format(format, args));
        }
    }

    static void logInfo(String format, Object... args) {
        logInfo(null, format, args);
    }

    static void logInfo(Throwable ex, String format, Object... args) {
        if (isInfoEnabled()) {
            if (ex != null)
                Log.i(TAG, String.format(format, args), ex);
            else
                Log.i(TAG, String.format(format, args));
        }
    }

    static void logWarn(String format, Object... args) {
        logWarn(null, format, args);
    }

    /**
     * Warnings share the info threshold, so they appear from level 2 upward.
     */
    static void logWarn(Throwable ex, String format, Object... args) {
        if (isInfoEnabled()) {
            if (ex != null)
                Log.w(TAG, String.format(format, args), ex);
            else
                Log.w(TAG, String.format(format, args));
        }
    }
}
