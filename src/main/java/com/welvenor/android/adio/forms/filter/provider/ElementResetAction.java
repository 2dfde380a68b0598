/*
 * Wraps a form field in a Runnable whose run calls that field's own reset; instances come only
 * from the static of factory.
 */
package com.welvenor.android.adio.forms.filter.provider;

import com.welvenor.android.adio.forms.element.FormField;

final class ElementResetAction implements Runnable {
    private final FormField element;

    private ElementResetAction(FormField element) {
        this.element = element;
    }

    static Runnable of(FormField element) {
        return new ElementResetAction(element);
    }

    @Override
    public void run() {
        element.reset();
    }
}
