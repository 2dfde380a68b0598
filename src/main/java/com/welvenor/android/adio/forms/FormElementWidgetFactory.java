/*
 * Maps form element type strings to code that builds the matching FormElementWidget, so a form
 * renderer can turn each element description into a widget. The constructor fills a private map
 * once, with one creator per known type. createWidget looks the type up, runs that creator with
 * the context, id and element, and uses a fallback widget for any type it does not know. canCreate
 * does the same lookup without building anything, so callers can test a type first. Lookup is an
 * exact, case-sensitive match on the type string.
 */
package com.welvenor.android.adio.forms;

import android.content.Context;

import com.welvenor.android.adio.forms.filter.FormElement;
import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;
import com.welvenor.android.adio.forms.filter.fields.DropdownElement;
import com.welvenor.android.adio.forms.filter.fields.PlaceholderElement;
import com.welvenor.android.adio.forms.filter.fields.SelectElement;
import com.welvenor.android.adio.forms.filter.fields.TextElement;
import com.welvenor.android.adio.forms.filter.fields.TreeElement;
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
import com.welvenor.android.adio.forms.field.TextAreaField;
import com.welvenor.android.adio.forms.field.TitleOnlyField;
import com.welvenor.android.adio.forms.field.YearBrandPicker;
import com.welvenor.android.adio.forms.widgets.CheckboxFormElementWidget;
import com.welvenor.android.adio.forms.widgets.DecimalInputWidget;
import com.welvenor.android.adio.forms.widgets.EmailInputWidget;
import com.welvenor.android.adio.forms.widgets.FallbackWidget;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetDelivery;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetImageGallery;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetLegalAgreement;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetMap;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetMultipleCheckbox;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetNumericInput;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetOib;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetPhoneNumberControl;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetPrice;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetPriceRange;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetRadioGroup;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetSelect;
import com.welvenor.android.adio.forms.widgets.FormTextInputWidget;
import com.welvenor.android.adio.forms.widgets.GroundPlanGalleryWidget;
import com.welvenor.android.adio.forms.widgets.HierarchySelectorWidget;
import com.welvenor.android.adio.forms.widgets.HierarchyWidget;
import com.welvenor.android.adio.forms.widgets.IntegerInputWidget;
import com.welvenor.android.adio.forms.widgets.MembershipWidget;
import com.welvenor.android.adio.forms.widgets.MultilineTextWidget;
import com.welvenor.android.adio.forms.widgets.NumericInputWidget;
import com.welvenor.android.adio.forms.widgets.TextOnlyWidget;
import com.welvenor.android.adio.forms.widgets.WholesalePriceWidget;
import com.welvenor.android.adio.forms.widgets.YoutubeUrlInputWidget;

import java.util.HashMap;
import java.util.Map;

public class FormElementWidgetFactory {

    /**
     * Keyed by element type string and written only in the constructor, so createWidget and
     * canCreate always agree on which types are known.
     */
    private final Map<String, WidgetCreator> creators;

    public FormElementWidgetFactory() {
        // Each creator casts element to the single FormElement subtype its widget needs. Passing
        // another subtype under a key throws ClassCastException when the widget is built, not when
        // the key is looked up. A null element passes the cast and reaches the widget's create
        // method. A later put with the same key would replace the earlier creator, so each type
        // string must appear only once.
        creators = new HashMap<>();
        // Each lambda matches WidgetCreator, so it receives all four arguments even where it
        // ignores some of them. None of the creators here reads type, because the map key has
        // already chosen the creator.
        creators.put("Text", (context, id, type, element) -> FormTextInputWidget.create(context, (BaseFormRow) element));
        creators.put("TextOnly", (context, id, type, element) -> TextOnlyWidget.create(context, (SelectOption) element));
        creators.put("TextArea", (context, id, type, element) -> MultilineTextWidget.create(context, (TextAreaField) element));
        creators.put("NumericInput", (context, id, type, element) -> FormElementWidgetNumericInput.createFromForm(context, (HeaderField) element));
        creators.put("FloatInput", (context, id, type, element) -> DecimalInputWidget.create(context, (SeparatorField) element));
        creators.put("OibInput", (context, id, type, element) -> FormElementWidgetOib.create(context, (FooterField) element));
        creators.put("EmailInput", (context, id, type, element) -> EmailInputWidget.create(context, (SpacerField) element));
        creators.put("ZipCodeInput", (context, id, type, element) -> IntegerInputWidget.create(context, (SeparatorField2) element));
        creators.put("YearInput", (context, id, type, element) -> NumericInputWidget.create(context, (HeaderField2) element));
        // All three checkbox keys go to CheckboxFormElementWidget.create, each with its own
        // element cast. These three and LegalAgreementCheckbox are the only creators that pass id
        // on to the widget.
        creators.put("Checkbox", (context, id, type, element) -> CheckboxFormElementWidget.create(context, id, (TextElement) element));
        creators.put("SearchableValueCheckbox", (context, id, type, element) -> CheckboxFormElementWidget.create(context, id, (SearchableValueCheckboxData) element));
        creators.put("CheckboxWithTextArea", (context, id, type, element) -> CheckboxFormElementWidget.create(context, id, (PlaceholderField) element));
        // Both multiple-checkbox types go to the same widget class, through the factory method for
        // their element type.
        creators.put("MultipleCheckbox", (context, id, type, element) -> FormElementWidgetMultipleCheckbox.createFromSelect(context, (SelectElement) element));
        creators.put("MultipleCheckboxWithTextArea", (context, id, type, element) -> FormElementWidgetMultipleCheckbox.createFromForm(context, (ExtrasField) element));
        creators.put("RadioGroup", (context, id, type, element) -> FormElementWidgetRadioGroup.create(context, (ListField) element));
        creators.put("LegalAgreementCheckbox", (context, id, type, element) -> FormElementWidgetLegalAgreement.create(context, id, (LegalAgreementCheckboxData) element));
        creators.put("Price", (context, id, type, element) -> FormElementWidgetPrice.create(context, (PickerField) element));
        // Price and PriceRange are separate keys with separate widgets and element types, so the
        // type string chooses both the widget and the cast at once.
        creators.put("PriceRange", (context,id,type, element) -> FormElementWidgetPriceRange.create(context, (PlaceholderElement) element));
        creators.put("YoutubeUrlInput", (context, id, type, element) -> YoutubeUrlInputWidget.create(context, (FooterField2) element));
        creators.put("Select", (context, id, type, element) -> FormElementWidgetSelect.create(context, (DropdownElement) element));
        creators.put("HKSMembership", (context, id, type, element) -> MembershipWidget.create(context, (HKSMembershipData) element));
        creators.put("ImageGallery", (context, id, type, element) -> FormElementWidgetImageGallery.create(context, (TitleOnlyField) element));
        creators.put("GroundPlanGallery", (context, id, type,element) -> GroundPlanGalleryWidget.create(context, (GalleryFormElementModel) element));
        creators.put("Delivery", (context, id, type, element) -> FormElementWidgetDelivery.create(context, (CheckboxField) element));
        creators.put("PhoneNumberControl", (context, id, type, element) -> FormElementWidgetPhoneNumberControl.create(context, (PhoneField) element));
        // HierarchySelector builds HierarchyWidget, while CarSelector builds
        // HierarchySelectorWidget, so key names and widget class names do not line up one to one.
        creators.put("HierarchySelector", (context, id, type, element) -> HierarchyWidget.create(context, (TreeElement) element));
        creators.put("CarSelector", (context, id, type, element) -> HierarchySelectorWidget.create(context, (YearBrandPicker) element));
        creators.put("MapHierarchySelector", (context, id, type, element) -> FormElementWidgetMap.create(context, (MapField) element));
        // Being registered last has no effect, because HashMap lookup does not depend on insertion
        // order.
        creators.put("WholesalePrice", (context, id, type, element) -> WholesalePriceWidget.create(context, (ExchangeRateField) element));
    }

    /**
     * Looks the type up with containsKey and then get; because the map is only filled in the
     * constructor, the creator returned by get is present. For an unknown type no creator runs.
     * That includes a different capitalisation, such as "text" instead of "Text", and a null type.
     * Instead the fallback widget gets a message naming the type, e.g. type "Slider" gives "Form
     * element type Slider is not yet implemented!".
     */
    public FormElementWidget createWidget(Context context, String id, String type, FormElement element) {
        return creators.containsKey(type)
            ? creators.get(type).create(context, id, type, element)
            : FallbackWidget.create(context, "Form element type " + type + " is not yet implemented!");
    }

    /**
     * Uses the same map lookup as createWidget, so true here means createWidget will use a
     * registered creator rather than the fallback. It does not check that an element would pass
     * that creator's cast.
     */
    public boolean canCreate(String type) {
        return creators.containsKey(type);
    }

    /**
     * Package-private functional interface implemented by the constructor's lambdas. Its element
     * parameter is the filter package FormElement, not the Parcelable FormElement in this package.
     */
    interface WidgetCreator {

        FormElementWidget create(Context context, String id, String type, FormElement element);
    }
}
