package com.welvenor.android.adio.forms.view.actions;

/**
 * The additional groups were collapsed.
 */
public class ResetAction implements SectionAction {
}
