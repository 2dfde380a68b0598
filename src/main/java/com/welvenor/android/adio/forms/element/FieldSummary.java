package com.welvenor.android.adio.forms.element;

public interface FieldSummary {

    String getDescription();

    /**
     * True when options exist, not when a choice is selected.
     */
    boolean hasOptions();
}
