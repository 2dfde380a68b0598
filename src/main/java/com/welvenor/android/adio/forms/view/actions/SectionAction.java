package com.welvenor.android.adio.forms.view.actions;

/**
 * Marker type for the events of a multiple radio group.
 */
public interface SectionAction extends FormAction {
}
