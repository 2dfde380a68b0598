/*
 * A plain HashMap from string key to FormElement that adds no behaviour of its own.
 */
package com.welvenor.android.adio.forms;

import com.welvenor.android.adio.forms.adapters2.FormElement;

import java.util.HashMap;

public class FormElementMap extends HashMap<String, FormElement> {
}
