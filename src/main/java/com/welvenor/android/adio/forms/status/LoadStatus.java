/*
 * Three load states onto which StatusHandler maps each Result2 status.
 */
package com.welvenor.android.adio.forms.status;

public enum LoadStatus {
    SUCCESS, ERROR, PROGRESS
}
