/*
 * Marker form action with no data; StateResolver falls back to it.
 */
package com.welvenor.android.adio.forms.actions;

public class RetryAction implements FormAction {
}
