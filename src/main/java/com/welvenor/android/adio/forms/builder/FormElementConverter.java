/*
 * Turns a parsed FallbackElement into the FormField used to render it, choosing a field factory by
 * the element's type name. The constructor fills a map from type name to a lambda that casts the
 * element's attributes to the class that name's JSON parser produces and calls the matching field
 * factory. convert tries the raw type first and then the fallback type; a type with no entry
 * yields a FallbackFormElement instead of an error.
 */
package com.welvenor.android.adio.forms.builder;

import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.FormElement;
import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;
import com.welvenor.android.adio.forms.filter.fields.ChoiceFilter;
import com.welvenor.android.adio.forms.filter.fields.DropdownElement;
import com.welvenor.android.adio.forms.builder.filter.fields.GraphPriceRangeElement;
import com.welvenor.android.adio.forms.filter.fields.InputElement;
import com.welvenor.android.adio.forms.filter.fields.RangeInputElement;
import com.welvenor.android.adio.forms.filter.fields.SelectElement;
import com.welvenor.android.adio.forms.filter.fields.SummaryElement;
import com.welvenor.android.adio.forms.filter.fields.TextElement;
import com.welvenor.android.adio.forms.filter.fields.TreeElement;
import com.welvenor.android.adio.forms.filter.fields.YearRangeFilter;
import com.welvenor.android.adio.forms.element.CheckboxField;
import com.welvenor.android.adio.forms.element.FallbackFormElement;
import com.welvenor.android.adio.forms.element.FloatRangeField;
import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.GraphPriceRangeField;
import com.welvenor.android.adio.forms.element.HierarchySelectorField;
import com.welvenor.android.adio.forms.element.IntegerRangeField;
import com.welvenor.android.adio.forms.element.MultipleCheckboxField;
import com.welvenor.android.adio.forms.element.MultipleRadioGroupField;
import com.welvenor.android.adio.forms.element.SelectField;
import com.welvenor.android.adio.forms.element.SelectRangeField;
import com.welvenor.android.adio.forms.element.TextField;
import com.welvenor.android.adio.forms.element.YearRangeField;

import java.util.HashMap;
import java.util.Map;

public class FormElementConverter {
  /**
   * Filled once in the constructor and only read afterwards. Its keys are a subset of the names
   * FormElementFactory parses, and each lambda casts to the attributes class that factory produces
   * for the same key, so a key added here needs a matching parser there.
   */
  private final Map<String, Converter> converters = new HashMap<>();

  public FormElementConverter() {
    converters.put("Text", (name, data) ->
        TextField.create(name, (BaseFormRow) data)
    );
    converters.put("Checkbox", (name, data) ->
        CheckboxField.create(name, (TextElement) data, false)
    );
    converters.put("MultipleCheckbox", (name, data) ->
        MultipleCheckboxField.create(name, (SelectElement) data)
    );
    converters.put("FloatRange", (name, data) ->
        FloatRangeField.create(name, (RangeInputElement) data)
    );
    converters.put("IntegerRange", (name, data) ->
        IntegerRangeField.create(name, (InputElement) data)
    );
    converters.put("YearRange", (name, data) ->
        YearRangeField.create(name, (YearRangeFilter) data)
    );
    converters.put("GraphPriceRange", (name, data) ->
        GraphPriceRangeField.create(name, (GraphPriceRangeElement) data)
    );
    converters.put("Select", (name, data) ->
        SelectField.create(name, (DropdownElement) data)
    );
    converters.put("SelectRange", (name, data) ->
        SelectRangeField.create(name, (ChoiceFilter) data)
    );
    // DiscreteSelectRange shares the SelectRange conversion, since both are parsed to
    // ChoiceFilter.
    converters.put("DiscreteSelectRange", (name, data) ->
        SelectRangeField.create(name, (ChoiceFilter) data)
    );
    converters.put("HierarchySelector", (name, data) ->
        HierarchySelectorField.create(name, (TreeElement) data)
    );
    converters.put("MultipleRadioGroup", (name, data) ->
        MultipleRadioGroupField.create(name, (SummaryElement) data)
    );
  }

  public FormField convert(FallbackElement<? extends FormElement> element) {
    final String name = element.getId();
    // A raw type without a converter is read as its fallback type, as the factory reads a raw
    // type without a parser. An unknown placeholder from the factory has a converter for neither.
    final String inputType = converters.containsKey(element.getType()) ? element.getType() : element.getFallbackType();

    // For type "NewWidget" with fallbackType "Select", neither map knows NewWidget, so the factory
    // parsed DropdownElement attributes, inputType here is "Select", and a SelectField is built.
    if (converters.containsKey(inputType)) {
      return converters.get(inputType).convert(name, element.getAttributes());
    } else {
      // Carries the id and the unmatched name, which is the fallback type whenever the raw type
      // had no converter.
      return FallbackFormElement.create(name, inputType);
    }
  }

  interface Converter {
    /**
     * data is the element's attributes as typed by the factory; each implementation casts it, so
     * an attributes object of another class throws ClassCastException.
     */
    FormField convert(String name, FormElement data);
  }
}
