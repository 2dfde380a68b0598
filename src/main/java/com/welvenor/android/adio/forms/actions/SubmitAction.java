/*
 * Marker form action with no fields, recognised purely by its type.
 */
package com.welvenor.android.adio.forms.actions;

public class SubmitAction implements FormAction {
}
