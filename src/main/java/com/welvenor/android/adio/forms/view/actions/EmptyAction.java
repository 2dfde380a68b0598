package com.welvenor.android.adio.forms.view.actions;

/**
 * Carries no data; tells that a widget's layout changed.
 */
public class EmptyAction {
}
