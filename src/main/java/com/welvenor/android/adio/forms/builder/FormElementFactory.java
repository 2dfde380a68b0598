package com.welvenor.android.adio.forms.builder;

import com.google.gson.JsonParseException;
import com.google.gson.f_2;
import com.google.gson.j;
import com.google.gson.k;
import com.google.gson.l;
import com.google.gson.n;
import com.google.gson.o;
import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;
import com.welvenor.android.adio.forms.filter.fields.ChoiceFilter;
import com.welvenor.android.adio.forms.filter.fields.DropdownElement;
import com.welvenor.android.adio.forms.builder.filter.fields.GraphPriceRangeElement;
import com.welvenor.android.adio.forms.filter.fields.InputElement;
import com.welvenor.android.adio.forms.filter.fields.PlaceholderElement;
import com.welvenor.android.adio.forms.filter.fields.RangeInputElement;
import com.welvenor.android.adio.forms.filter.fields.SelectElement;
import com.welvenor.android.adio.forms.filter.fields.SummaryElement;
import com.welvenor.android.adio.forms.filter.fields.TextElement;
import com.welvenor.android.adio.forms.filter.fields.TreeElement;
import com.welvenor.android.adio.forms.filter.fields.YearRangeFilter;
import com.welvenor.android.adio.forms.field.DeliveryField;
import com.welvenor.android.adio.forms.field.ExchangeRateField;
import com.welvenor.android.adio.forms.field.ExtrasField;
import com.welvenor.android.adio.forms.field.FooterField;
import com.welvenor.android.adio.forms.field.FooterField2;
import com.welvenor.android.adio.forms.field.GalleryFormElementModel;
import com.welvenor.android.adio.forms.field.HKSMembershipData;
import com.welvenor.android.adio.forms.field.HeaderField;
import com.welvenor.android.adio.forms.field.HeaderField2;
import com.welvenor.android.adio.forms.field.LegalAgreementCheckboxData;
import com.welvenor.android.adio.forms.field.ListField;
import com.welvenor.android.adio.forms.field.MapField;
import com.welvenor.android.adio.forms.field.PhoneField;
import com.welvenor.android.adio.forms.field.PickerField;
import com.welvenor.android.adio.forms.field.PlaceholderField;
import com.welvenor.android.adio.forms.field.SearchableValueCheckboxData;
import com.welvenor.android.adio.forms.field.SelectOption;
import com.welvenor.android.adio.forms.field.SeparatorField;
import com.welvenor.android.adio.forms.field.SeparatorField2;
import com.welvenor.android.adio.forms.field.SpacerField;
import com.welvenor.android.adio.forms.field.SpacerField2;
import com.welvenor.android.adio.forms.field.TextAreaField;
import com.welvenor.android.adio.forms.field.TitleField;
import com.welvenor.android.adio.forms.field.TitleOnlyField;
import com.welvenor.android.adio.forms.field.ValueItem;
import com.welvenor.android.adio.forms.field.YearBrandPicker;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a form element JSON object into a FallbackElement. The element class is picked by the
 * object's "type" string.
 */
public class FormElementFactory implements k {
  private final f_2 gson;
  /**
   * Built once per factory. Keys are compared exactly and are case-sensitive, so "text" does not
   * match "Text".
   */
  private final Map<String, ElementParser> parsers;

  public FormElementFactory(f_2 gson) {
    this.gson = gson;
    this.parsers = createParsers(gson);
  }

  @Override
  public Object b(l json, Type typeOfT, j context) throws JsonParseException {
    return parse(json, typeOfT, context);
  }

  /**
   * The type and context arguments are not used, which is why parseJson can pass null for both.
   */
  public FallbackElement parse(l json, Type typeOfT, j context)
      throws JsonParseException {
    final n obj = json.k();
    FallbackElement element;

    // The "type" key is tried first. Its parser wins even when "fallbackType" also has a parser.
    element = parseOfType(obj.b("type").b(), obj);

    if (element == null) {
      // Used only when "type" has no parser. Example: type "Foo" with fallbackType "Text" is
      // parsed as a Text element.
      element = parseOfType(obj.b("fallbackType").b(), obj);
    }

    if (element == null) {
      f.a.a_2.d("Couldn't parse json as form element: %s", json.toString());
      // Parsing never returns null. An element whose two types are both unknown becomes a
      // placeholder, so the form can still be built.
      element = createUnknownElement(obj);
    }

    return element;
  }

  FallbackElement parseJson(String data) {
    return parse(new o().a(data).k(), null, null);
  }

  /**
   * Keys without a registered parser give null, which sends parse on to the next step.
   */
  private FallbackElement parseOfType(String key, n obj) {
    return parsers.containsKey(key) ? parsers.get(key).parse(obj) : null;
  }

  /**
   * Keeps id, type and fallbackType so that later code can still name the element. The constraints
   * are an empty SpacerField2.
   */
  private FallbackElement createUnknownElement(n obj) {
    final FallbackElement element = new FallbackElement<>();
    final String id = obj.b("id").b();
    final String type = obj.b("type").b();
    final String fallbackType = obj.b("fallbackType").b();
    element.setId(id);
    element.setType(type);
    element.setFallbackType(fallbackType);
    element.setConstraints(new SpacerField2());
    return element;
  }

  /**
   * Each key fixes the element class that its JSON is read into. FormElementConverter casts to
   * these same classes for the keys it handles, so both maps must change together.
   */
  private static Map<String, ElementParser> createParsers(f_2 gson) {
    final Map<String, ElementParser> map = new HashMap<>();

    map.put("Text", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<BaseFormRow>>() {
        }.b())
    );
    map.put("TextOnly", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<SelectOption>>() {
        }.b())
    );
    map.put("TextArea", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<TextAreaField>>() {
        }.b())
    );
    map.put("NumericInput", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<HeaderField>>() {
        }.b())
    );
    map.put("FloatInput", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<SeparatorField>>() {
        }.b())
    );
    map.put("OibInput", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<FooterField>>() {
        }.b())
    );
    map.put("EmailInput", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<SpacerField>>() {
        }.b())
    );
    map.put("ZipCodeInput", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<SeparatorField2>>() {
        }.b())
    );
    map.put("YearInput", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<HeaderField2>>() {
        }.b())
    );
    map.put("Checkbox", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<TextElement>>() {
        }.b())
    );
    map.put("SearchableValueCheckbox", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<SearchableValueCheckboxData>>() {
        }.b())
    );
    map.put("CheckboxWithTextArea", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<PlaceholderField>>() {
        }.b())
    );
    map.put("MultipleCheckbox", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<SelectElement>>() {
        }.b())
    );
    map.put("MultipleCheckboxWithTextArea", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<ExtrasField>>() {
        }.b())
    );
    map.put("RadioGroup", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<ListField>>() {
        }.b())
    );
    map.put("MultipleRadioGroup", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<SummaryElement>>() {
        }.b())
    );
    map.put("LegalAgreementCheckbox", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<LegalAgreementCheckboxData>>() {
        }.b())
    );
    map.put("Price", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<PickerField>>() {
        }.b())
    );
    map.put("PriceRange", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<PlaceholderElement>>() {
        }.b())
    );
    map.put("GraphPriceRange", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<GraphPriceRangeElement>>() {
        }.b())
    );
    map.put("YoutubeUrlInput", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<FooterField2>>() {
        }.b())
    );
    map.put("Select", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<DropdownElement>>() {
        }.b())
    );
    map.put("HKSMembership", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<HKSMembershipData>>() {
        }.b())
    );
    map.put("ImageGallery", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<TitleOnlyField>>() {
        }.b())
    );
    map.put("GroundPlanGallery", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<GalleryFormElementModel>>() {
        }.b())
    );
    map.put("Delivery", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<DeliveryField>>() {
        }.b())
    );
    map.put("PhoneNumberControl", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<PhoneField>>() {
        }.b())
    );
    map.put("HierarchySelector", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<TreeElement>>() {
        }.b())
    );
    map.put("HiddenInput", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<ValueItem>>() {
        }.b())
    );
    map.put("MapHierarchySelector", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<MapField>>() {
        }.b())
    );
    // No field class is used here, so the element is read as a plain Object.
    map.put("ReCaptcha", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<Object>>() {
        }.b())
    );
    map.put("Gallery", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<TitleField>>() {
        }.b())
    );
    map.put("CarSelector", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<YearBrandPicker>>() {
        }.b())
    );
    map.put("WholesalePrice", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<ExchangeRateField>>() {
        }.b())
    );
    // DiscreteSelectRange and SelectRange share ChoiceFilter, and the converter maps both to
    // SelectRangeField.
    map.put("DiscreteSelectRange", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<ChoiceFilter>>() {
        }.b())
    );
    map.put("SelectRange", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<ChoiceFilter>>() {
        }.b())
    );
    map.put("FloatRange", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<RangeInputElement>>() {
        }.b())
    );
    map.put("IntegerRange", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<InputElement>>() {
        }.b())
    );
    map.put("YearRange", (obj) ->
        gson.a(obj, new com.google.gson.c.a_2<FallbackElement<YearRangeFilter>>() {
        }.b())
    );

    return map;
  }

  interface ElementParser {
    FallbackElement parse(n json);
  }
}
