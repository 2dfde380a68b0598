package com.welvenor.android.adio.forms.view.states;

/**
 * Marker type for the states a presenter renders into a form widget.
 */
public interface ViewState {
}
