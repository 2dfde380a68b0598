/*
 * Marker form action with no fields; only its type carries meaning.
 */
package com.welvenor.android.adio.forms.actions;

public class CancelAction implements FormAction {
}
