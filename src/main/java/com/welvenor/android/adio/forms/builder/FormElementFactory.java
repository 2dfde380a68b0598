/*
 * Builds FallbackElement objects from form-element JSON with Gson, choosing the attributes class
 * by the element's type name. The constructor builds a map from type name to a parser that
 * deserializes the whole object with a TypeToken naming that class. parse tries the type key, then
 * the fallbackType key, and if neither is mapped it logs the JSON and returns a placeholder, so an
 * element with unknown type names still comes back as an element. Gson reaches it through the
 * JsonDeserializer interface, and Jackson reaches it through FormElementDeserializer, which calls
 * parseJson.
 */
package com.welvenor.android.adio.forms.builder;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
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
import com.welvenor.android.adio.forms.field.CheckboxField;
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

public class FormElementFactory implements JsonDeserializer<FallbackElement> {
  private final Gson gson;
  /**
   * Built once in the constructor from the same Gson instance and only read afterwards.
   */
  private final Map<String, ElementParser> parsers;

  public FormElementFactory(Gson gson) {
    this.gson = gson;
    this.parsers = createParsers(gson);
  }

  @Override
  public FallbackElement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    // Gson entry point; typeOfT and context are passed on, but parse does not use them, which is
    // why parseJson can pass nulls.
    return parse(json, typeOfT, context);
  }

  public FallbackElement parse(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    // json must be an object with "type" as a string; JsonObject.get returns null for a missing
    // key, so a missing type fails with a NullPointerException, and fallbackType is read only when
    // type has no parser.
    final JsonObject obj = json.getAsJsonObject();
    FallbackElement element;

    // parseOfType returns null only when the key has no parser; a mapped key always returns Gson's
    // result.
    element = parseOfType(obj.get("type").getAsString(), obj);

    if (element == null) {
      // For {"type":"NewWidget","fallbackType":"Select",...}, NewWidget has no parser, so the
      // object is read as FallbackElement<DropdownElement>.
      element = parseOfType(obj.get("fallbackType").getAsString(), obj);
    }

    if (element == null) {
      // Reached only when neither name has a parser; JSON that a mapped parser cannot read throws
      // from Gson instead of landing here.
      timber.log.Timber.e("Couldn't parse json as form element: %s", json.toString());
      element = createUnknownElement(obj);
    }

    return element;
  }

  FallbackElement parseJson(String data) {
    // Jackson and Gson do not share a tree model, so the string from FormElementDeserializer is
    // parsed into a Gson tree again before going through the normal path.
    return parse(new JsonParser().parse(data).getAsJsonObject(), null, null);
  }

  private FallbackElement parseOfType(String key, JsonObject obj) {
    // Checking containsKey first turns an unknown name into a null result instead of a call on a
    // missing parser.
    return parsers.containsKey(key) ? parsers.get(key).parse(obj) : null;
  }

  /**
   * Keeps id, type and fallbackType so that later code can still name the element. The attributes
   * are an empty SpacerField2.
   */
  private FallbackElement createUnknownElement(JsonObject obj) {
    final FallbackElement element = new FallbackElement<>();
    final String id = obj.get("id").getAsString();
    final String type = obj.get("type").getAsString();
    final String fallbackType = obj.get("fallbackType").getAsString();
    element.setId(id);
    element.setType(type);
    element.setFallbackType(fallbackType);
    // The empty SpacerField2 gives later code an attributes object instead of null.
    element.setAttributes(new SpacerField2());
    return element;
  }

  /**
   * Each entry uses an anonymous TypeToken subclass because a class literal cannot carry the
   * generic argument; the subclass keeps FallbackElement<T> intact, so Gson fills attributes with
   * T instead of a generic map.
   */
  private static Map<String, ElementParser> createParsers(Gson gson) {
    final Map<String, ElementParser> map = new HashMap<>();

    // Text, Checkbox, MultipleCheckbox, MultipleRadioGroup, GraphPriceRange, Select,
    // HierarchySelector and the range names also have entries in FormElementConverter, which casts
    // to the classes named here; any other raw type reaches a converter only through its fallback
    // type.
    map.put("Text", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<BaseFormRow>>() {
        }.getType())
    );
    // Gson skips JSON keys that have no matching field in the attributes class and leaves fields
    // missing from the JSON at their defaults, so a type's JSON must use that class's field names.
    map.put("TextOnly", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<SelectOption>>() {
        }.getType())
    );
    map.put("TextArea", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<TextAreaField>>() {
        }.getType())
    );
    map.put("NumericInput", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<HeaderField>>() {
        }.getType())
    );
    map.put("FloatInput", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<SeparatorField>>() {
        }.getType())
    );
    map.put("OibInput", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<FooterField>>() {
        }.getType())
    );
    map.put("EmailInput", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<SpacerField>>() {
        }.getType())
    );
    map.put("ZipCodeInput", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<SeparatorField2>>() {
        }.getType())
    );
    map.put("YearInput", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<HeaderField2>>() {
        }.getType())
    );
    map.put("Checkbox", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<TextElement>>() {
        }.getType())
    );
    map.put("SearchableValueCheckbox", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<SearchableValueCheckboxData>>() {
        }.getType())
    );
    map.put("CheckboxWithTextArea", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<PlaceholderField>>() {
        }.getType())
    );
    map.put("MultipleCheckbox", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<SelectElement>>() {
        }.getType())
    );
    map.put("MultipleCheckboxWithTextArea", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<ExtrasField>>() {
        }.getType())
    );
    map.put("RadioGroup", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<ListField>>() {
        }.getType())
    );
    map.put("MultipleRadioGroup", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<SummaryElement>>() {
        }.getType())
    );
    map.put("LegalAgreementCheckbox", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<LegalAgreementCheckboxData>>() {
        }.getType())
    );
    map.put("Price", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<PickerField>>() {
        }.getType())
    );
    map.put("PriceRange", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<PlaceholderElement>>() {
        }.getType())
    );
    map.put("GraphPriceRange", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<GraphPriceRangeElement>>() {
        }.getType())
    );
    map.put("YoutubeUrlInput", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<FooterField2>>() {
        }.getType())
    );
    map.put("Select", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<DropdownElement>>() {
        }.getType())
    );
    map.put("HKSMembership", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<HKSMembershipData>>() {
        }.getType())
    );
    map.put("ImageGallery", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<TitleOnlyField>>() {
        }.getType())
    );
    map.put("GroundPlanGallery", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<GalleryFormElementModel>>() {
        }.getType())
    );
    map.put("Delivery", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<CheckboxField>>() {
        }.getType())
    );
    map.put("PhoneNumberControl", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<PhoneField>>() {
        }.getType())
    );
    map.put("HierarchySelector", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<TreeElement>>() {
        }.getType())
    );
    map.put("HiddenInput", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<ValueItem>>() {
        }.getType())
    );
    map.put("MapHierarchySelector", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<MapField>>() {
        }.getType())
    );
    // With Object as the attributes type, Gson builds plain maps, lists, strings, numbers or
    // booleans from whatever the attributes contain.
    map.put("ReCaptcha", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<Object>>() {
        }.getType())
    );
    map.put("Gallery", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<TitleField>>() {
        }.getType())
    );
    map.put("CarSelector", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<YearBrandPicker>>() {
        }.getType())
    );
    map.put("WholesalePrice", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<ExchangeRateField>>() {
        }.getType())
    );
    // DiscreteSelectRange and SelectRange read the same ChoiceFilter attributes, and
    // FormElementConverter turns both into SelectRangeField.
    map.put("DiscreteSelectRange", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<ChoiceFilter>>() {
        }.getType())
    );
    map.put("SelectRange", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<ChoiceFilter>>() {
        }.getType())
    );
    map.put("FloatRange", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<RangeInputElement>>() {
        }.getType())
    );
    map.put("IntegerRange", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<InputElement>>() {
        }.getType())
    );
    map.put("YearRange", (obj) ->
        gson.fromJson(obj, new com.google.gson.reflect.TypeToken<FallbackElement<YearRangeFilter>>() {
        }.getType())
    );

    return map;
  }

  interface ElementParser {
    /**
     * Takes the whole element object, not only its attributes, so each parser also sees the id and
     * both type names.
     */
    FallbackElement parse(JsonObject json);
  }
}
