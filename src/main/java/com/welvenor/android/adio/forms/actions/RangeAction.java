/*
 * Immutable form action holding min and max as boxed Integers, so either bound may be null; their
 * order is not checked.
 */
package com.welvenor.android.adio.forms.actions;

public class RangeAction implements FormAction {
    public final Integer min;
    public final Integer max;

    public RangeAction(Integer min, Integer max) {
        this.min = min;
        this.max = max;
    }
}
