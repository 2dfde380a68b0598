package com.welvenor.android.adio.forms.view.actions;

/**
 * Marker type for the events a form widget sends to its presenter.
 */
public interface FormAction {
}
