/*
 * Builds a TextElement that carries only the given label, leaving its hint, constraints and
 * formatted filter values null.
 */
package com.welvenor.android.adio.forms.builder;

import com.welvenor.android.adio.forms.filter.fields.TextElement;

public class ElementFactory {

    public static TextElement createTextElement(final String label) {
        final TextElement element = new TextElement();
        element.setLabel(label);
        return element;
    }
}
