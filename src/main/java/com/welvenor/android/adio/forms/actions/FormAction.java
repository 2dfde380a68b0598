/*
 * Empty marker interface that lets the action classes travel as one type.
 */
package com.welvenor.android.adio.forms.actions;

public interface FormAction {
}
