package com.welvenor.android.adio.forms.view.actions;

/**
 * The selection was reset.
 */
public class IdleAction implements SectionAction {
}
