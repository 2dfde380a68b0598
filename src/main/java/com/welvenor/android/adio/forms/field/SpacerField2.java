/*
 * Form element type that declares no fields or methods beyond FormElement.
 */
package com.welvenor.android.adio.forms.field;

import com.welvenor.android.adio.forms.filter.FormElement;

public class SpacerField2 extends FormElement {
}
