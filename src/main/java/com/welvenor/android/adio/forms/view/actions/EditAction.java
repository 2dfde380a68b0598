package com.welvenor.android.adio.forms.view.actions;

/**
 * The additional groups were expanded.
 */
public class EditAction implements SectionAction {
}
