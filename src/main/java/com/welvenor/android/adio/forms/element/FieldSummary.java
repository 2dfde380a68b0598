package com.welvenor.android.adio.forms.element;

public interface FieldSummary {

    String getDescription();

    /**
     * The implementations here return true when options exist, not when a choice is selected.
     */
    boolean hasValue();
}
