/*
 * Builds canned API payloads in memory: tokens, user and device data, ad and filter form
 * definitions with layouts and value rules, categories, products, images, saved ads, search
 * suggestions and ad result lists. Most public methods assemble model objects through small
 * private builders and wrap them in a DataDocument via createResponse, or in a MetaDocument via
 * createPagedResponse. The form methods share state: each stores its element list in formElements,
 * and formLayout and the layout builders read that list, so formLayout must follow a form call or
 * it throws. Ids drawn from the seeded Random, location coordinates and the dates in ad results
 * change from call to call; everything else is built from fixed values.
 */
package com.welvenor.android.adio.service.mock;

import com.github.jasminb.jsonapi.Link;
import com.github.jasminb.jsonapi.Links;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.welvenor.android.adio.ads.Ad;
import com.welvenor.android.adio.adprocessing.ProcessFeedback;
import com.welvenor.android.adio.adprocessing.categories.CategoryResource;
import com.welvenor.android.adio.adprocessing.images.FileInfo;
import com.welvenor.android.adio.adprocessing.images.ImageLink;
import com.welvenor.android.adio.adprocessing.images.ImageSize;
import com.welvenor.android.adio.adprocessing.images.ImageUpload;
import com.welvenor.android.adio.adprocessing.images.ImageVariations;
import com.welvenor.android.adio.adprocessing.products.Category;
import com.welvenor.android.adio.adprocessing.products.ProductJson;
import com.welvenor.android.adio.adprocessing.products.ProductsMeta;
import com.welvenor.android.adio.browse.adresults.AdResponse;
import com.welvenor.android.adio.browse.categories.CategoryHierarchyItem;
import com.welvenor.android.adio.browse.categories.CategoryStyle;
import com.welvenor.android.adio.browse.search.SearchSuggestionResource;
import com.welvenor.android.adio.category.CategoryMapItem;
import com.welvenor.android.adio.common.ApiResponse;
import com.welvenor.android.adio.device.DeviceInfo;
import com.welvenor.android.adio.forms.ElementRule;
import com.welvenor.android.adio.forms.FormData;
import com.welvenor.android.adio.forms.FormElementState;
import com.welvenor.android.adio.forms.FormSection;
import com.welvenor.android.adio.forms.MapFormElement;
import com.welvenor.android.adio.forms.PhoneNumber;
import com.welvenor.android.adio.forms.builder.FormStructure;
import com.welvenor.android.adio.forms.choice.Choice;
import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.FormElement;
import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;
import com.welvenor.android.adio.forms.filter.fields.ChoiceFilter;
import com.welvenor.android.adio.forms.filter.fields.DropdownElement;
import com.welvenor.android.adio.forms.filter.fields.InputElement;
import com.welvenor.android.adio.forms.filter.fields.PlaceholderElement;
import com.welvenor.android.adio.forms.filter.fields.RangeInputElement;
import com.welvenor.android.adio.forms.filter.fields.SelectElement;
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
import com.welvenor.android.adio.forms.field.TextAreaField;
import com.welvenor.android.adio.forms.field.TitleField;
import com.welvenor.android.adio.forms.field.TitleOnlyField;
import com.welvenor.android.adio.forms.field.ValueItem;
import com.welvenor.android.adio.forms.field.YearBrandPicker;
import com.welvenor.android.adio.forms.model2.Block;
import com.welvenor.android.adio.forms.model2.Cell;
import com.welvenor.android.adio.forms.model2.CellItem;
import com.welvenor.android.adio.forms.model2.Column;
import com.welvenor.android.adio.forms.structure.layout.FormLayout;
import com.welvenor.android.adio.forms.model2.Tab;
import com.welvenor.android.adio.forms.model2.Group;
import com.welvenor.android.adio.forms.model2.Layout;
import com.welvenor.android.adio.forms.model2.Page;
import com.welvenor.android.adio.forms.model2.Row;
import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.validation.EmailConstraint;
import com.welvenor.android.adio.forms.validation.LengthConstraint;
import com.welvenor.android.adio.forms.validation.UrlConstraint;
import com.welvenor.android.adio.forms.adapters2.ChoiceList;
import com.welvenor.android.adio.forms.adapters2.ChoiceValue;
import com.welvenor.android.adio.forms.adapters2.ItemList;
import com.welvenor.android.adio.forms.adapters2.MoneyValue;
import com.welvenor.android.adio.forms.adapters2.RangeValue;
import com.welvenor.android.adio.forms.adapters2.TextValue;
import com.welvenor.android.adio.savedads.SavedAdResource;
import com.welvenor.android.adio.service.AdAction;
import com.welvenor.android.adio.service.DataDocument;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.service.MetaDocument;
import com.welvenor.android.adio.service.auth.Token;
import com.welvenor.android.adio.user.Messaging;
import com.welvenor.android.adio.user.UserInfo;
import com.welvenor.android.adio.user.UserMessaging;
import com.welvenor.android.adio.user.permission.PermissionDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The class-wide suppression of unchecked warnings covers raw-type uses such as the (List) null
 * cast in createHksAdResult.
 */
@SuppressWarnings({"unchecked"})
public class MockDataProvider {

    // Seeded once from the clock in the constructor, so the values differ between runs but follow
    // one sequence within an instance. It feeds submitResult and randomImage directly, and
    // locationChoices through randomFloat.
    private final Random random;
    // One Gson instance is shared by the rule builders; each value object turns itself into a
    // JsonElement tree with it through toJsonTree, and formRules collects those trees.
    private final Gson gson;

    // This holds the element list built by the most recent form call. formLayout reads it, so it
    // reflects whichever form method ran last; the two definitions build their own first. These
    // fields are mutable and unsynchronised, so an instance must not be driven from several
    // threads at once.
    private List<FallbackElement<? extends FormElement>> formElements;
    // This and searchFormElements are set only by filtersForm and stay null until it runs.
    // filterFormDefinition, their only reader, runs filtersForm first.
    private List<FallbackElement<? extends FormElement>> sortFormElements;
    private List<FallbackElement<? extends FormElement>> searchFormElements;

    // Only random and gson are set here. The three element lists stay null until a form method
    // runs, which is why formLayout checks formElements for null before using it.
    public MockDataProvider() {
        this.random = new Random(System.currentTimeMillis());
        this.gson = new Gson();
    }

    // Wraps any payload in a DataDocument with only the data set. Many public methods below end
    // with this call, including adForm, filterForm, formLayout and the category, image and search
    // methods.
    public <T> DataDocument<T> createResponse(T data) {
        DataDocument<T> response = new DataDocument<>();
        response.setData(data);
        return response;
    }

    // Paged counterpart used only by productList: the data and a meta object are stored in one
    // MetaDocument.
    private <T, M> MetaDocument<T, M> createPagedResponse(T data, M meta) {
        MetaDocument<T, M> response = new MetaDocument<>();
        response.setData(data);
        response.setMeta(meta);
        return response;
    }

    // Returns a new Token with fixed strings and an expiry value of 3600. No refresh token is set
    // here, so mockTokenWithRefresh builds on this one and adds it.
    public Token mockAccessToken() {
        Token token = new Token();
        token.setAccessToken("mock access token");
        token.setExpiresIn(3600L);
        token.setScope("mock scope");
        token.setTokenType("mock token type");
        return token;
    }

    // Reuses mockAccessToken and adds only the refresh token, so the access-token fields of both
    // methods always match.
    public Token mockTokenWithRefresh() {
        Token token = mockAccessToken();
        token.setRefreshToken("mock refresh token");
        return token;
    }

    // Generic envelope builder: the resource carries id, type and attributes and no meta.
    // deviceResult uses it, and it is public, so it serves any attribute type.
    public <T> JsonResource<T> createServiceResult(String id, String type, T attributes) {
        JsonResource<T> userApiResponse = new JsonResource<>();
        userApiResponse.setId(id);
        userApiResponse.setType(type);
        userApiResponse.setAttributes(attributes);
        return userApiResponse;
    }

    // Re-wraps the data of an incoming response in a new JsonResource with the same id, type and
    // attributes; the attributes object is passed through rather than rebuilt. If
    // response.getData() returns null, the first getId call throws a NullPointerException.
    public JsonResource<DeviceInfo> deviceResult(ApiResponse<JsonResource<DeviceInfo>> response) {
        return createServiceResult(
                response.getData().getId(),
                response.getData().getType(),
                response.getData().getAttributes()
        );
    }

    // The callback ApiResponse is written out in full because the imported ApiResponse from the
    // common package has the same simple name. The user resource gets id "1", type "user",
    // UserInfo attributes and UserMessaging meta.
    public DataDocument<com.welvenor.android.adio.service.callback.ApiResponse> userResponse() {
        com.welvenor.android.adio.service.callback.ApiResponse userApiResponse =
                new com.welvenor.android.adio.service.callback.ApiResponse();
        userApiResponse.setId("1");
        userApiResponse.setType("user");
        userApiResponse.setAttributes(mockLocation());
        userApiResponse.setMeta(mockSettings());

        return createResponse(userApiResponse);
    }

    // The five values are passed positionally to the UserInfo constructor; this builder is used
    // only by userResponse.
    private UserInfo mockLocation() {
        return new UserInfo("mockuser", "1", 400.0, 400.0, "HRK");
    }

    private UserMessaging mockSettings() {
        return new UserMessaging(new Messaging(true));
    }

    // Stores the 37-element ad list in formElements before wrapping it, so a later formLayout call
    // lays out the ad form.
    public FormStructure adFormPage() {
        formElements = adFormElementList();
        return createSection("Ad form", formElements);
    }

    // Rebuilds all three shared lists, in the order filter, search, sort. The search and sort
    // lists are then nested inside the filter structure as their own titled sections. This is the
    // only method that assigns sortFormElements and searchFormElements.
    public FormStructure filtersForm() {
        formElements = filterElementList();
        searchFormElements = searchElementList();
        sortFormElements = sortElementList();
        FormStructure filterFormStructure = createSection("Filters", formElements);
        filterFormStructure.setSearchKeywordsStructure(createSection("Search", searchFormElements));
        filterFormStructure.setSortStructure(createSection("Sort", sortFormElements));
        return filterFormStructure;
    }

    // Sets only the title and the elements; the same helper builds the top-level section and the
    // "Search" and "Sort" sections.
    private FormStructure createSection(String title, List<FallbackElement<? extends FormElement>> elements) {
        FormStructure section = new FormStructure();
        section.setTitle(title);
        section.setElements(elements);
        return section;
    }

    // The ad form elements are built first, as adFormPage does, so the layout matches the ad
    // form whichever form method ran before.
    public FormLayout adFormDefinition() {
        adFormPage();
        // Only the main list goes to the builder here, and buildPagedLayout is used.
        // filterFormDefinition passes three lists and calls build instead.
        return new FilterLayoutBuilder(formElements).buildPagedLayout();
    }

    // The filter, sort and search lists are built first, as filtersForm does, so all three are set
    // whichever form method ran before.
    public FormLayout filterFormDefinition() {
        filtersForm();
        // The builder takes the lists in the order filter, sort, search, while filtersForm builds
        // them in the order filter, search, sort.
        return new FilterLayoutBuilder(formElements, sortFormElements, searchFormElements).build();
    }

    // Builds the ad form as a FormSection rather than a FormStructure and also attaches the two
    // ElementRule entries from elementDescriptions. Like adFormPage, it replaces formElements. The
    // resource gets attributes only, with no id or type.
    public DataDocument<JsonResource<FormSection>> adForm() {
        FormSection form = new FormSection();
        form.setTitle("mock form title");
        formElements = adFormElementList();
        form.setElements(formElements);
        form.setAutoBehaviourElements(elementDescriptions());

        JsonResource<FormSection> jsonResource = new JsonResource<>();
        jsonResource.setAttributes(form);

        return createResponse(jsonResource);
    }

    // Same shape as adForm for the filter list, but with no auto-behaviour rules. It touches only
    // formElements, so the sort and search lists keep whatever filtersForm last stored there.
    public DataDocument<JsonResource<FormSection>> filterForm() {
        FormSection form = new FormSection();
        form.setTitle("mock filter form title");
        formElements = filterElementList();
        form.setElements(formElements);

        JsonResource<FormSection> jsonResource = new JsonResource<>();
        jsonResource.setAttributes(form);

        return createResponse(jsonResource);
    }

    // Splits whichever list the last form call stored into four blocks at size/4, size/3 and
    // size/2, then puts two blocks on each of two pages. For the 37 ad elements the cuts are 9, 12
    // and 18, giving blocks of 9, 3, 6 and 19 elements. For the 17 filter elements the cuts are 4,
    // 5 and 8, giving blocks of 4, 1, 3 and 9.
    public DataDocument<JsonResource<Tab>> formLayout() {
        // This check gives a clear error message when no form method has run yet. Without it, the
        // first size() call would throw a NullPointerException.
        if (formElements == null) {
            throw new IllegalStateException(
                    "Form elements are null. Layout can't be created before creating form elements."
            );
        }

        List<Block> blocks = new ArrayList<>();
        // Integer division keeps the cut points in order (n/4 ≤ n/3 ≤ n/2 ≤ n), so no subList gets
        // a start above its end. With one element all three cuts are 0, so the first three blocks
        // are empty and the fourth block holds the element. With an empty list, all four blocks
        // are empty.
        Block firstBlock = createBlock("First block", formElements.subList(0, formElements.size() / 4));
        blocks.add(firstBlock);
        Block secondBlock = createBlock(
                "Second block",
                formElements.subList(formElements.size() / 4, formElements.size() / 3)
        );
        blocks.add(secondBlock);
        Block thirdBlock = createBlock(
                "Third block",
                formElements.subList(formElements.size() / 3, formElements.size() / 2)
        );
        blocks.add(thirdBlock);
        Block fourthBlock = createBlock(
                "Fourth block",
                formElements.subList(formElements.size() / 2, formElements.size())
        );
        blocks.add(fourthBlock);

        List<Page> pages = new ArrayList<>();
        // With four blocks, blocks.size()/2 is 2, so Page 1 gets the first and second blocks and
        // Page 2 gets the third and fourth.
        pages.add(new Page(blocks.subList(0, blocks.size() / 2), "Page 1"));
        pages.add(new Page(blocks.subList(blocks.size() / 2, blocks.size()), "Page 2"));

        Layout formLayout = new Layout(pages);

        JsonResource<Tab> jsonResource = new JsonResource<>();
        // The Tab wraps the whole two-page layout under one title; the resource has no id or type.
        jsonResource.setAttributes(new Tab("Form layout title", formLayout));

        return createResponse(jsonResource);
    }

    // Turns each element into a CellItem that holds only its id and type, so the layout refers to
    // elements by id rather than carrying their attributes. Every block has the same nesting: one
    // group with one row, one column and one cell, and the cell holds all items in list order.
    private Block createBlock(String title, List<FallbackElement<? extends FormElement>> fallbackElements) {
        List<CellItem> cellItems = new ArrayList<>();
        for (int i = 0; i < fallbackElements.size(); i++) {
            // A FallbackElement can be read as a JsonResource here, which is all the loop needs
            // for getId and getType.
            JsonResource<? extends FormElement> element = fallbackElements.get(i);
            cellItems.add(new CellItem(element.getId(), element.getType()));
        }

        // The double-brace form creates an anonymous ArrayList subclass whose initializer adds the
        // single cell.
        List<Cell> cells = new ArrayList<Cell>() {{
            add(new Cell(cellItems));
        }};
        Column column = new Column(cells);
        List<Column> columns = new ArrayList<>();
        columns.add(column);

        // columns.size() is 1 here, so the row is built with a count of one column.
        Row row = new Row(columns, columns.size());
        List<Row> rows = new ArrayList<>();
        rows.add(row);

        Group group = new Group(rows);
        List<Group> groups = new ArrayList<>();
        groups.add(group);

        return new Block(title, groups);
    }

    // The order here decides the layout: formLayout cuts this list by position, so adding or
    // removing an element moves later elements into different blocks. Each builder creates new
    // objects on each call, so this list shares no element objects with earlier lists.
    private List<FallbackElement<? extends FormElement>> adFormElementList() {
        List<FallbackElement<? extends FormElement>> formElements = new ArrayList<>();

        formElements.add(imageGalleryElement());
        formElements.add(groundPlanGalleryElement());
        formElements.add(textElement());
        formElements.add(textAreaElement());
        formElements.add(emailElement());
        formElements.add(oibElement());
        formElements.add(textOnlyElement());
        formElements.add(zipCodeElement());
        formElements.add(yearElement());
        formElements.add(numericInputElement());
        formElements.add(floatElement());
        formElements.add(checkboxElement());
        formElements.add(searchableCheckboxElement());
        formElements.add(checkboxWithTextAreaElement());
        formElements.add(multipleCheckboxWithCallbackElement());
        formElements.add(multipleCheckboxElement());
        formElements.add(multipleCheckboxWithTextAreaCallbackElement());
        formElements.add(multipleCheckboxWithTextAreaElement());
        formElements.add(youtubeUrlElement());
        formElements.add(radioGroupWithCallbackElement());
        formElements.add(radioGroupElement());
        formElements.add(legalAgreementElement());
        formElements.add(priceWithCallbackElement());
        formElements.add(priceElement());
        formElements.add(priceRangeWithCallbackElement());
        formElements.add(priceRangeElement());
        formElements.add(hiddenInputElement());
        formElements.add(selectWithCallbackElement());
        formElements.add(selectElement());
        formElements.add(mapHierarchySelectorElement());
        formElements.add(phoneNumberControlWithCallbackElement());
        formElements.add(phoneNumberControlElement());
        formElements.add(hksMembershipElement());
        formElements.add(deliveryElement());
        formElements.add(hierarchySelectorElement());
        formElements.add(carSelectorElement());
        formElements.add(wholesalePriceElement());

        return formElements;
    }

    // The hierarchy selector and both multiple-checkbox builders are each added twice. As a
    // result, ids such as HIERARCHY_SELECTOR and MULTIPLE_CHECKBOX appear more than once in this
    // list and in any layout cut from it. After the shared builders come the range filter
    // elements, ending with price range.
    private List<FallbackElement<? extends FormElement>> filterElementList() {
        List<FallbackElement<? extends FormElement>> formElements = new ArrayList<>();

        formElements.add(hierarchySelectorElement());
        formElements.add(selectElement());
        formElements.add(selectWithCallbackElement());
        formElements.add(textElement());
        formElements.add(checkboxElement());
        formElements.add(hierarchySelectorElement());
        formElements.add(multipleCheckboxWithCallbackElement());
        formElements.add(multipleCheckboxElement());
        formElements.add(multipleCheckboxWithCallbackElement());
        formElements.add(multipleCheckboxElement());
        formElements.add(selectRangeElement());
        formElements.add(selectRangeWithCallbackElement());
        formElements.add(discreteSelectRangeElement());
        formElements.add(yearRangeElement());
        formElements.add(floatRangeElement());
        formElements.add(integerRangeElement());
        formElements.add(priceRangeElement());

        return formElements;
    }

    // A one-element list holding the sort dropdown; filtersForm wraps it as the "Sort" section.
    private List<FallbackElement<? extends FormElement>> sortElementList() {
        List<FallbackElement<? extends FormElement>> formElements = new ArrayList<>();

        formElements.add(selectForSortElement());

        return formElements;
    }

    private List<FallbackElement<? extends FormElement>> searchElementList() {
        List<FallbackElement<? extends FormElement>> formElements = new ArrayList<>();

        // textElement returns a new object on each call, so changing this copy's id to "search"
        // leaves the TEXT element in the filter list untouched. The type and fallback type both
        // stay "Text".
        FallbackElement<BaseFormRow> searchElement = textElement();
        searchElement.setId("search");
        formElements.add(searchElement);

        return formElements;
    }

    // The element builders below follow one pattern. Attributes are filled on a field object,
    // which is then wrapped in a FallbackElement. The wrapper's id is the FormElementType
    // constant's name, "TEXT" here, and it also gets a type and a fallback type string. formRules
    // and elementDescriptions use the same ids as keys.
    private FallbackElement<BaseFormRow> textElement() {
        BaseFormRow element = new BaseFormRow();
        element.setLabel("Text");

        FallbackElement<BaseFormRow> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.TEXT.toString());
        jsonResource.setType("Text");
        jsonResource.setFallbackType("Text");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // Rule value for the TEXT element: a TextValue holding "Batmobile", turned into a JSON tree
    // with the shared Gson.
    private JsonElement textRuleJson() {
        TextValue textValue = new TextValue("Batmobile");
        return textValue.toJsonTree(gson);
    }

    // addEmail puts a single "Email" entry in the constraint map. The type is EmailInput, with
    // Text as the fallback.
    private FallbackElement<SpacerField> emailElement() {
        SpacerField element = new SpacerField();
        element.setPlaceholder("your email");
        element.setLabel("EmailInput");
        element.setConstraints(new ValidationBuilder().addEmail().build());

        FallbackElement<SpacerField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.EMAIL_INPUT.toString());
        jsonResource.setType("EmailInput");
        jsonResource.setFallbackType("Text");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // Display-only text, with no label, constraints or choices set.
    private FallbackElement<SelectOption> textOnlyElement() {
        SelectOption element = new SelectOption();
        element.setText("TextOnly - You can upload up to 20 photos with each ad!");

        FallbackElement<SelectOption> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.TEXT_ONLY.toString());
        jsonResource.setType("TextOnly");
        jsonResource.setFallbackType("Text");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // addLength(11, 11) requires exactly eleven characters, the same length as the hint string
    // "12345678910".
    private FallbackElement<FooterField> oibElement() {
        FooterField element = new FooterField();
        element.setLabel("OibInput");
        element.setPlaceholder("your OIB");
        element.setHint("12345678910");
        element.setConstraints(new ValidationBuilder().addLength(11, 11).build());

        FallbackElement<FooterField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.OIB_INPUT.toString());
        jsonResource.setType("OibInput");
        jsonResource.setFallbackType("Text");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // Shows five rows, and the length constraint allows 6 to 30 characters.
    private FallbackElement<TextAreaField> textAreaElement() {
        TextAreaField element = new TextAreaField();
        element.setHint("Vehicle description");
        element.setLabel("TextArea");
        element.setRows(5);
        element.setConstraints(new ValidationBuilder().addLength(6, 30).build());

        FallbackElement<TextAreaField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.TEXT_AREA.toString());
        jsonResource.setType("TextArea");
        jsonResource.setFallbackType("Text");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // A checkbox with a 1–30 length constraint; its type and fallback type are both Checkbox.
    private FallbackElement<TextElement> checkboxElement() {
        TextElement checkboxElement = new TextElement();
        checkboxElement.setHint("House has valid energy certificate?");
        checkboxElement.setLabel("Checkbox - Energy certificate");
        checkboxElement.setConstraints(new ValidationBuilder().addLength(1, 30).build());

        FallbackElement<TextElement> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.CHECKBOX.toString());
        jsonResource.setType("Checkbox");
        jsonResource.setFallbackType("Checkbox");
        jsonResource.setAttributes(checkboxElement);
        return jsonResource;
    }

    // A SearchableValueCheckboxData object is stored in a FallbackElement typed for TextElement.
    // That compiles only because the class is a TextElement subtype. The id is
    // SEARCHABLE_VALUE_CHECKBOX while the type stays "Checkbox".
    private FallbackElement<TextElement> searchableCheckboxElement() {
        SearchableValueCheckboxData element = new SearchableValueCheckboxData();
        element.setHint("Searchable value checkbox hint.");
        element.setLabel("SearchableValueCheckbox");
        element.setConstraints(new ValidationBuilder().addLength(1, 30).build());

        FallbackElement<TextElement> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.SEARCHABLE_VALUE_CHECKBOX.toString());
        jsonResource.setType("Checkbox");
        jsonResource.setFallbackType("Checkbox");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // Adds a "€" suffix and a "Price" placeholder with a 1–30 length constraint; the fallback type
    // is Text.
    private FallbackElement<HeaderField> numericInputElement() {
        HeaderField element = new HeaderField();
        element.setLabel("NumericInput");
        element.setPlaceholder("Price");
        element.setSuffix("€");
        element.setConstraints(new ValidationBuilder().addLength(1, 30).build());

        FallbackElement<HeaderField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.NUMERIC_INPUT.toString());
        jsonResource.setType("NumericInput");
        jsonResource.setFallbackType("Text");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // Uses a percent suffix. Unlike the other text-like inputs, its fallback type is NumericInput
    // rather than Text.
    private FallbackElement<SeparatorField> floatElement() {
        SeparatorField element = new SeparatorField();
        element.setLabel("FloatInput - Engine fail percent");
        element.setPlaceholder("How often does engine fail to start?");
        element.setSuffix("%");
        element.setConstraints(new ValidationBuilder().addLength(1, 30).build());

        FallbackElement<SeparatorField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.FLOAT_INPUT.toString());
        jsonResource.setType("FloatInput");
        jsonResource.setFallbackType("NumericInput");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // addLength(5, 5) requires exactly five characters.
    private FallbackElement<SeparatorField2> zipCodeElement() {
        SeparatorField2 element = new SeparatorField2();
        element.setLabel("ZipCodeInput");
        element.setPlaceholder("Your zip code");
        element.setConstraints(new ValidationBuilder().addLength(5, 5).build());

        FallbackElement<SeparatorField2> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.ZIP_CODE_INPUT.toString());
        jsonResource.setType("ZipCodeInput");
        jsonResource.setFallbackType("Text");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // addLength(4, 4) requires exactly four characters.
    private FallbackElement<HeaderField2> yearElement() {
        HeaderField2 element = new HeaderField2();
        element.setLabel("YearInput");
        element.setPlaceholder("Year of manufacture");
        element.setConstraints(new ValidationBuilder().addLength(4, 4).build());

        FallbackElement<HeaderField2> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.YEAR_INPUT.toString());
        jsonResource.setType("YearInput");
        jsonResource.setFallbackType("Text");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // No constraints are set, only a placeholder, label and hint, with Checkbox as the fallback.
    private FallbackElement<PlaceholderField> checkboxWithTextAreaElement() {
        PlaceholderField checkboxWithTextAreaElement = new PlaceholderField();
        checkboxWithTextAreaElement.setPlaceholder("Outboard engine description");
        checkboxWithTextAreaElement.setLabel("CheckboxWithTextArea - Outboard engine");
        checkboxWithTextAreaElement.setHint("Additional information regarding the engine.");

        FallbackElement<PlaceholderField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.CHECKBOX_WITH_TEXT_AREA.toString());
        jsonResource.setType("CheckboxWithTextArea");
        jsonResource.setFallbackType("Checkbox");
        jsonResource.setAttributes(checkboxWithTextAreaElement);
        return jsonResource;
    }

    // This variant carries a callback string and no choices, while multipleCheckboxElement below
    // carries choices and no callback. Both have type MultipleCheckbox but different ids.
    private FallbackElement<SelectElement> multipleCheckboxWithCallbackElement() {
        SelectElement multipleCheckboxElement = new SelectElement();
        multipleCheckboxElement.setLabel("MultipleCheckboxWithCallback");
        multipleCheckboxElement.setHint("MCWC additional info");
        multipleCheckboxElement.setCallback("mockcallback.com/multiplecheckbox");

        FallbackElement<SelectElement> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.MULTIPLE_CHECKBOX_WITH_CALLBACK.toString());
        jsonResource.setType("MultipleCheckbox");
        jsonResource.setFallbackType("MultipleCheckbox");
        jsonResource.setAttributes(multipleCheckboxElement);
        return jsonResource;
    }

    private FallbackElement<SelectElement> multipleCheckboxElement() {
        SelectElement multipleCheckboxElement = new SelectElement();
        multipleCheckboxElement.setLabel("MultipleCheckbox");
        multipleCheckboxElement.setHint("MC additional info");
        // choices() builds twelve new choice objects, so this element's choices are not shared
        // with any rule value.
        multipleCheckboxElement.setChoices(choices());

        FallbackElement<SelectElement> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.MULTIPLE_CHECKBOX.toString());
        jsonResource.setType("MultipleCheckbox");
        jsonResource.setFallbackType("MultipleCheckbox");
        jsonResource.setAttributes(multipleCheckboxElement);
        return jsonResource;
    }

    // Marks the first three choices (ids "0", "1" and "2") as selected on a fresh choices() list
    // and drops the other nine with subList, then serialises them as a ChoiceList. Because the
    // list is fresh, the choices attached to form elements stay unselected.
    private JsonElement multipleCheckboxRule() {
        List<JsonResource<com.welvenor.android.adio.forms.FormElement>> choices = choices().subList(0, 3);
        for (JsonResource<com.welvenor.android.adio.forms.FormElement> choiceResource : choices) {
            com.welvenor.android.adio.forms.FormElement element = choiceResource.getAttributes();
            element.setSelected(true);
        }

        ChoiceList choiceList = new ChoiceList(choices);
        return choiceList.toJsonTree(gson);
    }

    // Callback variant with no choices. It shares the label "MultipleCheckboxWithTextArea" with
    // the next builder; the two differ in id, hint, placeholder and choices.
    private FallbackElement<ExtrasField> multipleCheckboxWithTextAreaCallbackElement() {
        ExtrasField element = new ExtrasField();
        element.setLabel("MultipleCheckboxWithTextArea");
        element.setHint("MCWTAWC additional info");
        element.setPlaceholder("Additional info 1");
        element.setCallback("mockcallback.com/multiplecheckboxwithtextarea");

        FallbackElement<ExtrasField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.MULTIPLE_CHECKBOX_WITH_TEXT_AREA_WITH_CALLBACK.toString());
        jsonResource.setType("MultipleCheckboxWithTextArea");
        jsonResource.setFallbackType("MultipleCheckbox");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    private FallbackElement<ExtrasField> multipleCheckboxWithTextAreaElement() {
        ExtrasField element = new ExtrasField();
        element.setLabel("MultipleCheckboxWithTextArea");
        element.setHint("MCWTA additional info");
        element.setPlaceholder("Additional info 2");

        // Four choices with ids "0"–"3", none selected, built here rather than taken from
        // choices().
        List<JsonResource<com.welvenor.android.adio.forms.FormElement>> choices = new ArrayList<>();
        choices.add(createChoice("0", "Phone charger", false));
        choices.add(createChoice("1", "Thermometer", false));
        choices.add(createChoice("2", "DVD stereo", false));
        choices.add(createChoice("3", "Phone mount", false));
        element.setChoices(choices);

        FallbackElement<ExtrasField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.MULTIPLE_CHECKBOX_WITH_TEXT_AREA.toString());
        jsonResource.setType("MultipleCheckboxWithTextArea");
        jsonResource.setFallbackType("MultipleCheckbox");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // addUrl adds one "Url" constraint with its own message.
    private FallbackElement<FooterField2> youtubeUrlElement() {
        FooterField2 element = new FooterField2();
        element.setLabel("YoutubeUrlInput");
        element.setPlaceholder("Video URL");
        element.setConstraints(new ValidationBuilder().addUrl().build());

        FallbackElement<FooterField2> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.YOUTUBE_URL_INPUT.toString());
        jsonResource.setType("YoutubeUrlInput");
        jsonResource.setFallbackType("Text");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // Sets a callback only, with no choices.
    private FallbackElement<ListField> radioGroupWithCallbackElement() {
        ListField radioGroupElement = new ListField();
        radioGroupElement.setLabel("RadioGroupWithCallback");
        radioGroupElement.setHint("Condition First");
        radioGroupElement.setCallback("mockcallback.com/radiogroupwithcallback");

        FallbackElement<ListField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.RADIO_GROUP_WITH_CALLBACK.toString());
        jsonResource.setType("RadioGroup");
        jsonResource.setFallbackType("RadioGroup");
        jsonResource.setAttributes(radioGroupElement);
        return jsonResource;
    }

    // Sets both a callback and three choices. The second choice, id "1", starts selected.
    private FallbackElement<ListField> radioGroupElement() {
        ListField radioGroupElement = new ListField();
        radioGroupElement.setLabel("RadioGroup");
        radioGroupElement.setHint("Condition Second");
        radioGroupElement.setCallback("mockcallback.com/radiogroup");

        List<JsonResource<com.welvenor.android.adio.forms.FormElement>> choices = new ArrayList<>();
        choices.add(createChoice("0", "New, never used", false));
        choices.add(createChoice("1", "Used but in good condition", true));
        choices.add(createChoice("2", "Old & damaged", false));
        radioGroupElement.setChoices(choices);

        FallbackElement<ListField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.RADIO_GROUP.toString());
        jsonResource.setType("RadioGroup");
        jsonResource.setFallbackType("RadioGroup");
        jsonResource.setAttributes(radioGroupElement);
        return jsonResource;
    }

    // The label holds a {{termsUrl}} placeholder inside a markdown-style link, and the link URL is
    // set separately through setLinkUrl.
    private FallbackElement<LegalAgreementCheckboxData> legalAgreementElement() {
        LegalAgreementCheckboxData element = new LegalAgreementCheckboxData();
        element.setLabel("I accept [terms & conditions]({{termsUrl}}) " +
                "of submitting an ad on ads.marketplace.example.");
        element.setLinkUrl("http://google.hr");

        FallbackElement<LegalAgreementCheckboxData> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.LEGAL_AGREEMENT_CHECKBOX.toString());
        jsonResource.setType("LegalAgreementCheckbox");
        jsonResource.setFallbackType("Checkbox");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // Carries only a value, with no label or constraints.
    private FallbackElement<ValueItem> hiddenInputElement() {
        ValueItem element = new ValueItem();
        element.setValue("Hidden value");

        FallbackElement<ValueItem> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.HIDDEN_INPUT.toString());
        jsonResource.setType("HiddenInput");
        jsonResource.setFallbackType("Text");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // Has a 1–10 length constraint and a callback, with no choices.
    private FallbackElement<PickerField> priceWithCallbackElement() {
        PickerField element = new PickerField();
        element.setLabel("PriceWithCallback - Apartment's price");
        element.setPlaceholder("Price with callback");
        element.setConstraints(new ValidationBuilder().addLength(1, 10).build());
        element.setCallback("mockcallback.com/pricewithcallback");

        FallbackElement<PickerField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.PRICE_WITH_CALLBACK.toString());
        jsonResource.setType("Price");
        jsonResource.setFallbackType("Price");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // Has the same constraint as the callback variant, plus the twelve standard choices. priceRule
    // refers to choice id "1" taken from its own fresh list.
    private FallbackElement<PickerField> priceElement() {
        PickerField element = new PickerField();
        element.setLabel("Price - Apartment's price");
        element.setPlaceholder("Price");
        element.setConstraints(new ValidationBuilder().addLength(1, 10).build());
        element.setChoices(choices());

        FallbackElement<PickerField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.PRICE.toString());
        jsonResource.setType("Price");
        jsonResource.setFallbackType("Price");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // Builds a money value of 99.99 tied to the id of the second choice, "1". Only getId is read,
    // so the selected flags play no part.
    private JsonElement priceRule() {
        List<JsonResource<com.welvenor.android.adio.forms.FormElement>> choices = this.choices();

        MoneyValue moneyValue = new MoneyValue(99.99, choices.get(1).getId());
        return moneyValue.toJsonTree(gson);
    }

    // Separate min and max placeholders, a 1–10 length constraint and a callback, with no choices.
    private FallbackElement<PlaceholderElement> priceRangeWithCallbackElement() {
        PlaceholderElement element = new PlaceholderElement();

        element.setLabel("PriceRangeWithCallback");
        element.setPlaceholderMin("Minimum price first");
        element.setPlaceholderMax("Maximum price second");
        element.setConstraints(new ValidationBuilder().addLength(1, 10).build());
        element.setCallback("mockcallback.com/pricerangewithcallback");

        FallbackElement<PlaceholderElement> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.PRICE_RANGE_WITH_CALLBACK.toString());
        jsonResource.setType("PriceRange");
        jsonResource.setFallbackType("PriceRange");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    private FallbackElement<PlaceholderElement> priceRangeElement() {
        PlaceholderElement element = new PlaceholderElement();

        element.setLabel("PriceRange");
        element.setPlaceholderMin("Minimum price second");
        element.setPlaceholderMax("Maximum price second");
        element.setConstraints(new ValidationBuilder().addLength(1, 10).build());
        // The twelve standard choices; priceRangeRule points at id "0".
        element.setChoices(choices());

        FallbackElement<PlaceholderElement> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.PRICE_RANGE.toString());
        jsonResource.setType("PriceRange");
        jsonResource.setFallbackType("PriceRange");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // A range from 15 to 100 tied to choice id "0".
    private JsonElement priceRangeRule() {

        List<JsonResource<com.welvenor.android.adio.forms.FormElement>> choices = this.choices();
        RangeValue value = new RangeValue(15d, 100d, choices.get(0).getId());

        return value.toJsonTree(gson);
    }

    // The text strings are passed through unchanged, and no constraints are set on this element.
    private FallbackElement<HKSMembershipData> hksMembershipElement() {
        HKSMembershipData element = new HKSMembershipData();
        element.setTitle("Slažem se da moji podatci (broj članske iskaznice, ime i prezime) " +
                "budu poslani Hrvatskom Kinološkom Savezu na provjeru");
        element.setDescription("Upiši tražene podatke i istakni svoj oglas službenom " +
                "oznakom. Bedž HKS-a na oglasina u Pazarku mogu imati samo članovi Saveza, " +
                "čime potencijalnim kupcima olakšava potragu za čistokrvnim leglom");
        element.setLabelMembership("Broj iskaznice");
        element.setPlaceholderMembership("Broj iskaznice");
        element.setPlaceholderName("Ime");
        element.setPlaceholderSurname("Prezime");

        FallbackElement<HKSMembershipData> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.HKS_MEMBERSHIP.toString());
        jsonResource.setType("HKSMembership");
        jsonResource.setFallbackType("HKSMembership");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // A select with only a callback and no choices.
    private FallbackElement<DropdownElement> selectWithCallbackElement() {
        DropdownElement element = new DropdownElement();
        element.setLabel("SelectWithCallback");
        element.setHint("Car brand first");
        element.setCallback("mockcallback.com/select");

        FallbackElement<DropdownElement> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.SELECT_WITH_CALLBACK.toString());
        jsonResource.setType("Select");
        jsonResource.setFallbackType("Select");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // A select with the twelve standard choices. selectRule marks choice "0" in a separate list,
    // so these choices stay unselected.
    private FallbackElement<DropdownElement> selectElement() {
        DropdownElement element = new DropdownElement();
        element.setLabel("Select");
        element.setHint("Car brand second");
        element.setChoices(choices());

        FallbackElement<DropdownElement> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.SELECT.toString());
        jsonResource.setType("Select");
        jsonResource.setFallbackType("Select");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // Same shape as selectElement but with its own id, SELECT_FOR_SORT. It is the only element in
    // the sort list.
    private FallbackElement<DropdownElement> selectForSortElement() {
        DropdownElement element = new DropdownElement();
        element.setLabel("Sort options");
        element.setHint("Choose sort option");
        element.setChoices(choices());

        FallbackElement<DropdownElement> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.SELECT_FOR_SORT.toString());
        jsonResource.setType("Select");
        jsonResource.setFallbackType("Select");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // Takes choice "0" from a fresh list, marks it selected and wraps that single resource in a
    // ChoiceValue.
    private JsonElement selectRule() {
        JsonResource<com.welvenor.android.adio.forms.FormElement> element = choices().get(0);
        element.getAttributes().setSelected(true);

        ChoiceValue value = new ChoiceValue(element);
        return value.toJsonTree(gson);
    }

    // A gallery with a "thumbnail" placeholder theme; a title names it rather than a label.
    private FallbackElement<GalleryFormElementModel> groundPlanGalleryElement() {
        GalleryFormElementModel element = new GalleryFormElementModel();
        element.setTitle("GroundPlanGallery");
        element.setPlaceholderTheme("thumbnail");

        FallbackElement<GalleryFormElementModel> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.GROUND_PLAN_GALLERY.toString());
        jsonResource.setType("GroundPlanGallery");
        jsonResource.setFallbackType("GroundPlanGallery");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // Same settings as the ground plan gallery but built on a TitleOnlyField. It is first in the
    // ad list, so formLayout always puts it in the first block.
    private FallbackElement<TitleOnlyField> imageGalleryElement() {
        TitleOnlyField element = new TitleOnlyField();
        element.setTitle("ImageGallery");
        element.setPlaceholderTheme("thumbnail");

        FallbackElement<TitleOnlyField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.IMAGE_GALLERY.toString());
        jsonResource.setType("ImageGallery");
        jsonResource.setFallbackType("ImageGallery");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // Two labels, with the first checkbox switched on; the fallback type is MultipleCheckbox.
    private FallbackElement<CheckboxField> deliveryElement() {
        CheckboxField element = new CheckboxField();
        element.setLabel("Delivery available");
        element.setLabelIncludedPrice("Delivery included in price");
        element.setFirstCheckboxIsOn(true);

        FallbackElement<CheckboxField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.DELIVERY.toString());
        jsonResource.setType("Delivery");
        jsonResource.setFallbackType("MultipleCheckbox");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    // Callback variant: no number or area-code choices are set, and the maximum count of
    // additional numbers is five.
    private FallbackElement<PhoneField> phoneNumberControlWithCallbackElement() {
        PhoneField element = new PhoneField();
        element.setDescriptionPrimary("Phone number with callback");
        element.setPlaceholderAreaCode("Area code 1");
        element.setHintAreaCode("Select area code 1");
        element.setLabelNewContact("Contact 1");
        element.setShowFixedPrimary(true);
        element.setLabelPrimary("Primary Number 1");
        element.setLabelAdditional("Additional Number 1");
        element.setMaxAdditionalNumbers(5);
        element.setShowContact(true);
        element.setLabelNew("New number 1");
        element.setLabelNewContact("Contact name 1");
        element.setPlaceholderNew("Area code 1");
        element.setHintAdditional("Additional number 1");
        element.setCallback("mockcallback.com/phonenumbercontrolwithcallback");
        element.setDescriptionPrimary("Primary number 1 can be changed or disabled in " +
                "user data page.");
        element.setDescriptionAdditional("Description 1 that explains what this number " +
                "represents and its usage, why you should add it!");
        element.setTitleDescriptionAdditional("Phone 1");

        FallbackElement<PhoneField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.PHONE_NUMBER_CONTROL_WITH_CALLBACK.toString());
        jsonResource.setType("PhoneNumberControl");
        jsonResource.setFallbackType("PhoneNumberControl");
        jsonResource.setAttributes(element);
        return jsonResource;
    }

    private FallbackElement<PhoneField> phoneNumberControlElement() {
        PhoneField phoneField = new PhoneField();
        phoneField.setDescriptionPrimary("Phone number");
        phoneField.setPlaceholderAreaCode("Area code 2");
        phoneField.setHintAreaCode("Select area code 2");
        phoneField.setLabelNewContact("Contact 2");

        // There are nine area-code choices with ids "0"–"8". The phoneNumbers() list is set
        // separately as the number choices.
        List<JsonResource<com.welvenor.android.adio.forms.FormElement>> choices = new ArrayList<>();
        choices.add(createChoice("0", "091", false));
        choices.add(createChoice("1", "092", false));
        choices.add(createChoice("2", "093", false));
        choices.add(createChoice("3", "094", false));
        choices.add(createChoice("4", "095", false));
        choices.add(createChoice("5", "098", false));
        choices.add(createChoice("6", "099", false));
        choices.add(createChoice("7", "060", false));
        choices.add(createChoice("8", "021", false));

        // The number choices come from phoneNumbers(): five entries, of which only id "0" is
        // flagged primary. The area-code choices are the nine built above.
        phoneField.setChoices(phoneNumbers());
        phoneField.setAreaCodeChoices(choices);
        phoneField.setShowFixedPrimary(true);
        phoneField.setLabelPrimary("Primary Number 2");
        phoneField.setLabelAdditional("Additional Number 2");
        phoneField.setMaxAdditionalNumbers(5);
        phoneField.setShowContact(true);
        phoneField.setLabelNew("New number 2");
        phoneField.setLabelNewContact("Contact name 2");
        phoneField.setPlaceholderNew("Area code 2");
        phoneField.setHintAdditional("Additional number 2");
        phoneField.setDescriptionPrimary("Primary number 2 can be changed or disabled in " +
                "user data page.");
        phoneField.setDescriptionAdditional("Description 2 that explains what this number " +
                "represents and its usage, why you should add it!");
        phoneField.setTitleDescriptionAdditional("Phone 2");

        FallbackElement<PhoneField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.PHONE_NUMBER_CONTROL.toString());
        jsonResource.setType("PhoneNumberControl");
        jsonResource.setFallbackType("PhoneNumberControl");
        jsonResource.setAttributes(phoneField);
        return jsonResource;
    }

    // Selects only the second phone number (id "1") through subList(1, 2) on a fresh list and
    // serialises it as an ItemList. The numbers attached to phoneNumberControlElement stay
    // unselected.
    private JsonElement phoneNumberRule() {
        List<JsonResource<PhoneNumber>> phoneNumbers = phoneNumbers().subList(1, 2);
        for (JsonResource<PhoneNumber> phoneNumber : phoneNumbers) {
            phoneNumber.getAttributes().setSelected(true);
        }

        ItemList phoneValue = new ItemList(phoneNumbers);
        return phoneValue.toJsonTree(gson);
    }

    // Three levels, matching the three labels. The root id is "0", and the callback template
    // carries an {{id}} placeholder.
    private FallbackElement<TreeElement> hierarchySelectorElement() {
        TreeElement hierarchySelectorFormElement = new TreeElement();
        hierarchySelectorFormElement.setLabel("HierarchySelector - Vehicle details");
        List<String> selectorLabels = new ArrayList<>();
        selectorLabels.add("Select brand");
        selectorLabels.add("Select model");
        selectorLabels.add("Select type");
        hierarchySelectorFormElement.setLabels(selectorLabels);
        hierarchySelectorFormElement.setRootId("0");
        hierarchySelectorFormElement.setMaxLevel(3);
        hierarchySelectorFormElement.setCallback("www.mockccapi.pazarko.example/hierarchy-selector-choices/{{id}}");

        FallbackElement<TreeElement> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.HIERARCHY_SELECTOR.toString());
        jsonResource.setType("HierarchySelector");
        jsonResource.setFallbackType("HierarchySelector");
        jsonResource.setAttributes(hierarchySelectorFormElement);
        return jsonResource;
    }

    // Four labels and two callback templates; the brand template carries {{id}} and {{yearId}}
    // placeholders. No fallback type is set, unlike most builders here.
    private FallbackElement<YearBrandPicker> carSelectorElement() {
        YearBrandPicker carSelectorFormElement = new YearBrandPicker();
        List<String> selectorLabels = new ArrayList<>();
        selectorLabels.add("Select year");
        selectorLabels.add("Select brand");
        selectorLabels.add("Select model");
        selectorLabels.add("Select type");
        carSelectorFormElement.setLabels(selectorLabels);
        carSelectorFormElement.setCallbackYear("www.mockccapi.pazarko.example/car-selector-year/123");
        carSelectorFormElement.setCallbackBrand("www.mockccapi.pazarko.example/car-selector-brand/123/{{id}}/{{yearId}}");

        FallbackElement<YearBrandPicker> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.CAR_SELECTOR.toString());
        jsonResource.setType("CarSelector");
        jsonResource.setAttributes(carSelectorFormElement);
        return jsonResource;
    }

    // A maximum level of 2, root id "0" and a callback template with {{id}}. The starting
    // latitude, longitude and zoom are fixed floats. No fallback type is set.
    private FallbackElement<MapField> mapHierarchySelectorElement() {
        MapField mapFormElement = new MapField();
        mapFormElement.setMaxLevel(2);
        mapFormElement.setCallback("www.mockccapi.pazarko.example/map-hierarchy-selector-choices/{{id}}");
        mapFormElement.setRootId("0");
        mapFormElement.setLat(45.798492f);
        mapFormElement.setLng(15.970034f);
        mapFormElement.setZoom(0.80f);

        List<String> selectorLabels = new ArrayList<>();
        selectorLabels.add("Select country");
        selectorLabels.add("Select region");
        selectorLabels.add("Select city");
        mapFormElement.setLabels(selectorLabels);

        FallbackElement<MapField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.MAP_HIERARCHY_SELECTOR.toString());
        jsonResource.setType("MapHierarchySelector");
        jsonResource.setAttributes(mapFormElement);
        return jsonResource;
    }

    // setExchangeRate gets 7.48 and setVatRate gets 0.25; the label strings are passed as given.
    private FallbackElement<ExchangeRateField> wholesalePriceElement() {
        ExchangeRateField wholesalePriceFormElement = new ExchangeRateField();
        wholesalePriceFormElement.setLabel("U sustavu PDV-a");
        wholesalePriceFormElement.setLabelCheckbox("Sistemski tečaj:");
        wholesalePriceFormElement.setLabelExchangeRate("Približno:");
        wholesalePriceFormElement.setLabelExchangedAmount("Netto cijena:");
        wholesalePriceFormElement.setLabelNetto("PDV: ");
        wholesalePriceFormElement.setLabelVAT("kn");
        wholesalePriceFormElement.setExchangeRate(7.48f);
        wholesalePriceFormElement.setVatRate(0.25f);

        FallbackElement<ExchangeRateField> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.WHOLESALE_PRICE.toString());
        jsonResource.setType("WholesalePrice");
        jsonResource.setFallbackType("WholesalePrice");
        jsonResource.setAttributes(wholesalePriceFormElement);
        return jsonResource;
    }

    // A range filter over the twelve standard choices, with min and max placeholders, a prefix and
    // a suffix.
    private FallbackElement<ChoiceFilter> selectRangeElement() {
        ChoiceFilter filterElement = new ChoiceFilter();
        filterElement.setLabel("Select range");
        filterElement.setConnectLabel("connect label");
        filterElement.setHint("Hint");
        filterElement.setInputPrefix("Prefix");
        filterElement.setInputSuffix("Suffix");
        filterElement.setPlaceholderMin("Min");
        filterElement.setPlaceholderMax("Max");
        filterElement.setChoices(choices());

        FallbackElement<ChoiceFilter> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.SELECT_RANGE.toString());
        jsonResource.setType("SelectRange");
        jsonResource.setFallbackType("SelectRange");
        jsonResource.setAttributes(filterElement);
        return jsonResource;
    }

    // Callback variant with the same labels and no choices.
    private FallbackElement<ChoiceFilter> selectRangeWithCallbackElement() {
        ChoiceFilter filterElement = new ChoiceFilter();
        filterElement.setLabel("Select range with callback");
        filterElement.setConnectLabel("connect label");
        filterElement.setHint("Hint");
        filterElement.setInputPrefix("Prefix");
        filterElement.setInputSuffix("Suffix");
        filterElement.setPlaceholderMin("Min");
        filterElement.setPlaceholderMax("Max");
        filterElement.setCallback("mockcallback.com/selectRange");

        FallbackElement<ChoiceFilter> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.SELECT_RANGE_WITH_CALLBACK.toString());
        jsonResource.setType("SelectRange");
        jsonResource.setFallbackType("SelectRange");
        jsonResource.setAttributes(filterElement);
        return jsonResource;
    }

    // Same fields as the select range, but with its own id and the type "DiscreteSelectRange".
    private FallbackElement<ChoiceFilter> discreteSelectRangeElement() {
        ChoiceFilter filterElement = new ChoiceFilter();
        filterElement.setLabel("Discrete select range");
        filterElement.setConnectLabel("Connect label");
        filterElement.setHint("Hint");
        filterElement.setInputPrefix("Prefix");
        filterElement.setInputSuffix("Suffix");
        filterElement.setPlaceholderMin("Min");
        filterElement.setPlaceholderMax("Max");
        filterElement.setChoices(choices());

        FallbackElement<ChoiceFilter> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.DISCRETE_SELECT_RANGE.toString());
        jsonResource.setType("DiscreteSelectRange");
        jsonResource.setFallbackType("DiscreteSelectRange");
        jsonResource.setAttributes(filterElement);
        return jsonResource;
    }

    // No choices or bounds; only labels, placeholders, a prefix and a suffix.
    private FallbackElement<RangeInputElement> floatRangeElement() {
        RangeInputElement filterElement = new RangeInputElement();
        filterElement.setLabel("Float range");
        filterElement.setConnectLabel("Connect label");
        filterElement.setHint("Hint");
        filterElement.setInputPrefix("Prefix");
        filterElement.setInputSuffix("Suffix");
        filterElement.setPlaceholderMin("Min");
        filterElement.setPlaceholderMax("Max");

        FallbackElement<RangeInputElement> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.FLOAT_RANGE.toString());
        jsonResource.setType("FloatRange");
        jsonResource.setFallbackType("FloatRange");
        jsonResource.setAttributes(filterElement);
        return jsonResource;
    }

    // Same shape as the float range, built on InputElement.
    private FallbackElement<InputElement> integerRangeElement() {
        InputElement filterElement = new InputElement();
        filterElement.setLabel("Integer range");
        filterElement.setConnectLabel("Connect label");
        filterElement.setHint("Hint");
        filterElement.setInputPrefix("Prefix");
        filterElement.setInputSuffix("Suffix");
        filterElement.setPlaceholderMin("Min");
        filterElement.setPlaceholderMax("Max");

        FallbackElement<InputElement> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.INTEGER_RANGE.toString());
        jsonResource.setType("IntegerRange");
        jsonResource.setFallbackType("IntegerRange");
        jsonResource.setAttributes(filterElement);
        return jsonResource;
    }

    // Adds minimum and maximum year bounds to the shared range fields.
    private FallbackElement<YearRangeFilter> yearRangeElement() {
        YearRangeFilter filterElement = new YearRangeFilter();
        filterElement.setLabel("Year range");
        filterElement.setConnectLabel("Connect label");
        filterElement.setHint("Hint");
        filterElement.setInputPrefix("Prefix");
        filterElement.setInputSuffix("Suffix");
        filterElement.setPlaceholderMin("Min");
        filterElement.setPlaceholderMax("Max");
        filterElement.setMinYear(1992);
        filterElement.setMaxYear(2017);

        FallbackElement<YearRangeFilter> jsonResource = new FallbackElement<>();
        jsonResource.setId(FormElementType.YEAR_RANGE.toString());
        jsonResource.setType("YearRange");
        jsonResource.setFallbackType("YearRange");
        jsonResource.setAttributes(filterElement);
        return jsonResource;
    }

    // Two rules. The first pairs TEXT_AREA with a list holding TEXT; the second pairs TEXT with a
    // list holding SELECT. Both pass false as the third argument. New lists are built on each
    // call, and only adForm attaches them.
    public List<ElementRule> elementDescriptions() {
        List<ElementRule> elementDescriptions = new ArrayList<>();
        List<String> targetTypes1 = new ArrayList<>();
        targetTypes1.add(FormElementType.TEXT.toString());
        elementDescriptions.add(new ElementRule(FormElementType.TEXT_AREA.toString(), targetTypes1, false));
        List<String> targetTypes2 = new ArrayList<>();
        targetTypes2.add(FormElementType.SELECT.toString());
        elementDescriptions.add(new ElementRule(FormElementType.TEXT.toString(), targetTypes2, false));

        return elementDescriptions;
    }

    // Public shortcut: the value becomes the resource id, the short label is null and leaf is
    // false.
    public JsonResource<com.welvenor.android.adio.forms.FormElement> createChoice(String value, String label, boolean selected) {
        return createChoiceFull(value, label, null, selected, false);
    }

    // Like createChoice, but the caller sets leaf; choices() passes false for every entry.
    private JsonResource<com.welvenor.android.adio.forms.FormElement> createChoiceWithFlags(String id, String label, boolean selected, boolean leaf) {
        return createChoiceFull(id, label, null, selected, leaf);
    }

    // No resource type is set here, unlike createLocationChoice, which sets "locationChoice".
    private JsonResource<com.welvenor.android.adio.forms.FormElement> createChoiceFull(
            String id,
            String label,
            String shortLabel,
            boolean selected,
            boolean leaf
    ) {
        com.welvenor.android.adio.forms.FormElement formElement = new com.welvenor.android.adio.forms.FormElement();
        formElement.setLabel(label);
        formElement.setShortLabel(shortLabel);
        formElement.setSelected(selected);
        formElement.setLeaf(leaf);

        JsonResource<com.welvenor.android.adio.forms.FormElement> jsonResource = new JsonResource<>();
        jsonResource.setAttributes(formElement);
        jsonResource.setId(id);

        return jsonResource;
    }

    // Builds plain Choice objects rather than JsonResource wrappers; choiceItems uses it to mirror
    // choices().
    private Choice createCheckboxItem(String value, String label, boolean selected) {
        Choice choice = new Choice();
        choice.setId(value);
        choice.setLabel(label);
        choice.setSelected(selected);

        return choice;
    }

    // Builds a location choice typed "locationChoice" that carries coordinates and zoom along with
    // label, selected and leaf.
    private JsonResource<MapFormElement> createLocationChoice(
            String id,
            String label,
            boolean selected,
            boolean leaf,
            Float lat,
            Float lng,
            Float zoom
    ) {
        MapFormElement formElement = new MapFormElement();
        formElement.setLabel(label);
        formElement.setSelected(selected);
        formElement.setLeaf(leaf);
        formElement.setLatitude(lat);
        formElement.setLongitude(lng);
        formElement.setZoom(zoom);

        JsonResource<MapFormElement> jsonResource = new JsonResource<>();
        jsonResource.setId(id);
        jsonResource.setType("locationChoice");
        jsonResource.setAttributes(formElement);

        return jsonResource;
    }

    // There are twelve choices with ids "0"–"11" and labels one higher ("choice 1"–"choice 12").
    // New com.welvenor.android.adio.forms.FormElement objects are created on every call. This is what lets the rule builders flip
    // selected flags without touching the choices already attached to elements.
    public List<JsonResource<com.welvenor.android.adio.forms.FormElement>> choices() {
        List<JsonResource<com.welvenor.android.adio.forms.FormElement>> choices = new ArrayList<>();
        choices.add(createChoiceWithFlags("0", "choice 1", false, false));
        choices.add(createChoiceWithFlags("1", "choice 2", false, false));
        choices.add(createChoiceWithFlags("2", "choice 3", false, false));
        choices.add(createChoiceWithFlags("3", "choice 4", false, false));
        choices.add(createChoiceWithFlags("4", "choice 5", false, false));
        choices.add(createChoiceWithFlags("5", "choice 6", false, false));
        choices.add(createChoiceWithFlags("6", "choice 7", false, false));
        choices.add(createChoiceWithFlags("7", "choice 8", false, false));
        choices.add(createChoiceWithFlags("8", "choice 9", false, false));
        choices.add(createChoiceWithFlags("9", "choice 10", false, false));
        choices.add(createChoiceWithFlags("10", "choice 11", false, false));
        choices.add(createChoiceWithFlags("11", "choice 12", false, false));
        return choices;
    }

    // Same ids and labels as choices(), but as Choice objects; new instances are built on each
    // call.
    public List<Choice> choiceItems() {
        List<Choice> choiceItems = new ArrayList<>();
        choiceItems.add(createCheckboxItem("0", "choice 1", false));
        choiceItems.add(createCheckboxItem("1", "choice 2", false));
        choiceItems.add(createCheckboxItem("2", "choice 3", false));
        choiceItems.add(createCheckboxItem("3", "choice 4", false));
        choiceItems.add(createCheckboxItem("4", "choice 5", false));
        choiceItems.add(createCheckboxItem("5", "choice 6", false));
        choiceItems.add(createCheckboxItem("6", "choice 7", false));
        choiceItems.add(createCheckboxItem("7", "choice 8", false));
        choiceItems.add(createCheckboxItem("8", "choice 9", false));
        choiceItems.add(createCheckboxItem("9", "choice 10", false));
        choiceItems.add(createCheckboxItem("10", "choice 11", false));
        choiceItems.add(createCheckboxItem("11", "choice 12", false));
        return choiceItems;
    }

    // Latitude and longitude are each scaled by a random factor in [0.9, 1.1), and zoom falls in
    // [0.5, 0.7). All eight choices share the same three values within one call. A factor of 1.0
    // keeps the latitude at 45.802; a factor of 0.9 gives about 41.22.
    public List<JsonResource<MapFormElement>> locationChoices() {
        List<JsonResource<MapFormElement>> choices = new ArrayList<>();

        float lat = 45.802f * randomFloat(0.9f, 1.1f);
        float lng = 15.972f * randomFloat(0.9f, 1.1f);
        float zoom = randomFloat(.5f, .7f);

        choices.add(createLocationChoice("0", "choice 1", false, false, lat, lng, zoom));
        choices.add(createLocationChoice("1", "choice 2", false, false, lat, lng, zoom));
        choices.add(createLocationChoice("2", "choice 3", false, false, lat, lng, zoom));
        choices.add(createLocationChoice("3", "choice 4", false, false, lat, lng, zoom));
        choices.add(createLocationChoice("4", "choice 5", false, false, lat, lng, zoom));
        choices.add(createLocationChoice("5", "choice 6", false, false, lat, lng, zoom));
        choices.add(createLocationChoice("6", "choice 7", false, false, lat, lng, zoom));
        choices.add(createLocationChoice("7", "choice 8", false, false, lat, lng, zoom));
        return choices;
    }


    // Five numbers with ids "0"–"4", none selected; createPhoneNumber flags only id "0" as
    // primary. A new list is built on each call, so rule builders can change flags freely.
    public List<JsonResource<PhoneNumber>> phoneNumbers() {
        List<JsonResource<PhoneNumber>> phoneNumbers = new ArrayList<>();
        phoneNumbers.add(createPhoneNumber("0", false, "385", "091", "5550101"));
        phoneNumbers.add(createPhoneNumber("1", false, "385", "092", "1234568"));
        phoneNumbers.add(createPhoneNumber("2", false, "385", "095", "0000000"));
        phoneNumbers.add(createPhoneNumber("3", false, "385", "098", "5550102"));
        phoneNumbers.add(createPhoneNumber("4", false, "385", "099", "9999999"));
        return phoneNumbers;
    }

    private JsonResource<PhoneNumber> createPhoneNumber(String id, boolean selected, String countryCode,
                                                        String numberPrefix, String number) {
        PhoneNumber phoneNumber = new PhoneNumber();
        phoneNumber.setSelected(selected);
        phoneNumber.setCountryCode(countryCode);
        phoneNumber.setAreaCode(numberPrefix);
        phoneNumber.setNumber(number);
        // The primary flag comes from the id rather than a parameter, so only the entry with id
        // "0" is primary, whatever order the list is built in.
        phoneNumber.setPrimary(id.equals("0"));

        JsonResource<PhoneNumber> jsonResource = new JsonResource<>();
        jsonResource.setAttributes(phoneNumber);
        jsonResource.setId(id);
        return jsonResource;
    }

    // Fifteen categories with ids "0"–"14".
    public DataDocument<List<JsonResource<CategoryResource>>> categories() {
        return createResponse(createCategories(15));
    }

    private List<JsonResource<CategoryResource>> createCategories(int categoryCount) {
        List<JsonResource<CategoryResource>> categoryResources = new ArrayList<>();
        for (int i = 0; i < categoryCount; i++) {
            categoryResources.add(createCategory(i));
        }
        return categoryResources;
    }

    private JsonResource<CategoryResource> createCategory(int index) {
        JsonResource<CategoryResource> categoryResource = new JsonResource<>();
        categoryResource.setId(String.valueOf(index));
        categoryResource.setType("category");

        // The second argument is true only for indexes 11–14, and the third is false only for
        // index 0. The two nulls and the final false are fixed.
        CategoryResource category = new CategoryResource(
                "Mock category #" + index,
                index > 10,
                index != 0,
                null,
                null,
                false
        );
        categoryResource.setAttributes(category);

        return categoryResource;
    }

    // Echoes elementType into both the id and the value. For "PRICE" the value is "PRICE - mock
    // auto generated value", with status SHOWN and an empty error message.
    public DataDocument<JsonResource<FormElementState>> autoBehaviour(String elementType) {
        return createResponse(createAutoBehaviour(elementType));
    }

    private JsonResource<FormElementState> createAutoBehaviour(String elementType) {
        FormElementState formElementState = new FormElementState();
        formElementState.setElementStatus(FormElementState.ElementStatus.SHOWN);
        formElementState.setErrorMessage("");
        String value = String.format("%s - mock auto generated value", elementType);
        formElementState.setValue(new JsonPrimitive(value));

        JsonResource<FormElementState> formElementStateResource = new JsonResource<>();
        formElementStateResource.setId(elementType);
        formElementStateResource.setAttributes(formElementState);
        formElementStateResource.setType("autoBehaviour");

        return formElementStateResource;
    }

    public MetaDocument<List<JsonResource<ProductJson>>, ProductsMeta> products() {
        return productList(5);
    }

    // Features get ids 1–10, and the top features are the first two, ids 1 and 2. Every product
    // receives the same two id lists. products() asks for five products.
    public MetaDocument<List<JsonResource<ProductJson>>, ProductsMeta> productList(int productCount) {
        List<Category> features = this.createFeatures(10);
        // subList is a view of features; the ids are copied into new lists below before use.
        List<Category> topFeatures = features.subList(0, 2);

        List<Integer> featureIds = new ArrayList<>();
        for (Category f : features) {
            featureIds.add(f.getId());
        }

        List<Integer> topFeatureIds = new ArrayList<>();
        for (Category tf : topFeatures) {
            topFeatureIds.add(tf.getId());
        }
        List<JsonResource<ProductJson>> products = this.createProductResults(productCount, featureIds, topFeatureIds);
        ProductsMeta meta = new ProductsMeta();
        meta.setTitle("Hello, please select a product that suits you best.");
        meta.setSubtitle("Mock products subtitle");
        meta.setTestimonials(this.testimonials(5));
        meta.setFeatures(features);

        return createPagedResponse(products, meta);
    }

    private List<JsonResource<ProductJson>> createProductResults(int count, List<Integer> featureIds,
                                                                 List<Integer> topFeatureIds) {
        List<JsonResource<ProductJson>> products = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Products are numbered from 1, so the first product's id, variation id and order are
            // all 1.
            products.add(createProduct(i + 1, featureIds, topFeatureIds));
        }

        return products;
    }

    private JsonResource<ProductJson> createProduct(int index, List<Integer> featureIds,
                                                    List<Integer> topFeatureIds) {

        JsonResource<ProductJson> jsonResource = new JsonResource<>();
        jsonResource.setId(String.valueOf(index));
        jsonResource.setType("ad-product");

        ProductJson product = new ProductJson();
        product.setProductId(String.valueOf(index));
        product.setVariationId((long) index);
        product.setOrder(index);
        product.setTitle("Mock product #" + index);
        product.setSubtitle("Mock subtitle" + index);
        // Prices scale with the index. Product 3 costs 36.66, with a discount price of 33.33 and a
        // monthly price of 23.31, subject to float rounding.
        product.setPrice(12.22f * index);
        product.setPriceSuffix("kn");
        product.setDiscountPrice(11.11f * index);
        product.setDiscountPriceSuffix("kn");
        product.setMonthlyPrice(7.77f * index);
        product.setMonthlyPriceSuffix("kn/mj.");
        // Only product 2 is featured, and products 3 and above are noted; product 1 is neither.
        // The featured text and the note texts are set only when their flag holds.
        product.setFeatured(index == 2);
        if (product.isFeatured()) {
            product.setFeaturedText("Mock featured text");
        }
        product.setNoted(index > 2);
        if (product.isNoted()) {
            product.setNoteTitle("Mock noted title");
            product.setNoteDescription("Mock noted description");
        }
        product.setFeatures(featureIds);
        product.setTopFeatures(topFeatureIds);

        jsonResource.setAttributes(product);

        return jsonResource;
    }

    private List<Category> createFeatures(int featureCount) {
        List<Category> features = new ArrayList<>();

        for (int i = 0; i < featureCount; i++) {
            features.add(createFeature(i + 1));
        }

        return features;
    }

    private Category createFeature(int index) {
        // The feature labels include HTML bold tags as part of the text.
        return new Category(index, "<b>Feature number</b> #" + index);
    }

    // Each text is "Testimonial #", then the index, then the character 1, so indexes 0–4 give
    // "#01", "#11", "#21", "#31" and "#41".
    private List<String> testimonials(int count) {
        List<String> testimonials = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            testimonials.add("Testimonial #" + i + "1");
        }
        return testimonials;
    }

    // The id is a random number from 0 to 999, and the feedback always carries the six actions
    // from actionPages.
    public DataDocument<JsonResource<ProcessFeedback>> submitResult() {
        JsonResource<ProcessFeedback> jsonResource = new JsonResource<>();
        jsonResource.setId(String.valueOf(random.nextInt(1000)));
        ProcessFeedback resultData = new ProcessFeedback(
                "Success",
                "Ad was submited successfully!",
                ProcessFeedback.ResultStyle.FULL_SUCCESS,
                actionPages()
        );

        jsonResource.setAttributes(resultData);
        return createResponse(jsonResource);
    }

    // Six actions in a fixed order. Only the verification action carries a phone number id (123);
    // the rest pass null. The ad detail URL holds a {{56}} placeholder.
    private List<AdAction> actionPages() {
        List<AdAction> actions = new ArrayList<>();
        actions.add(createAction(
                "titlePage",
                "pazarko://home",
                "Home page",
                AdAction.LinkMeta.ButtonStyle.NORMAL,
                null
        ));

        actions.add(createAction(
                "upsalePage",
                "pazarko://upsale",
                "Upsale Page",
                AdAction.LinkMeta.ButtonStyle.HIGHLIGHTED,
                null
        ));

        actions.add(createAction(
                "upsaleMandatoryPage",
                "pazarko://upsaleMandatory",
                "Products Page",
                AdAction.LinkMeta.ButtonStyle.HIGHLIGHTED,
                null
        ));

        actions.add(createAction(
                "verificationPage",
                "pazarko://verification",
                "Verification Page",
                AdAction.LinkMeta.ButtonStyle.FLAT,
                123L
        ));

        actions.add(createAction(
                "myAdsPage",
                "pazarko://myads",
                "My Ads",
                AdAction.LinkMeta.ButtonStyle.NORMAL,
                null
        ));

        actions.add(createAction(
                "adDetailView",
                "pazarko://addetail/{{56}}",
                "Ad detail view",
                AdAction.LinkMeta.ButtonStyle.NORMAL,
                null
        ));
        return actions;
    }

    // Every action gets the type "action". The url and title go into the Link2 attributes, and the
    // button style and phone id go into LinkMeta.
    private AdAction createAction(
            String id,
            String url,
            String title,
            AdAction.LinkMeta.ButtonStyle buttonStyle,
            Long phoneNumberId
    ) {
        AdAction actionPage = new AdAction();
        actionPage.setId(id);
        actionPage.setType("action");

        AdAction.Link2 link = new AdAction.Link2(url, title);
        actionPage.setAttributes(link);

        AdAction.LinkMeta meta = new AdAction.LinkMeta(buttonStyle, phoneNumberId);
        actionPage.setMeta(meta);

        return actionPage;
    }


    // nextFloat returns a value in [0, 1), so the result falls in [min, max). With min 0.5, max
    // 0.7 and a draw of 0.5, the result is 0.6.
    private float randomFloat(float min, float max) {
        return (random.nextFloat() * (max - min)) + min;
    }

    // A single image with a random id from 0 to 999; imageList uses index ids instead.
    public DataDocument<ImageUpload> images() {
        return createResponse(randomImage());
    }

    // Wraps the PermissionDto from adInfo, with true first and four nulls, in a resource with no
    // id or type.
    public DataDocument<JsonResource<PermissionDto>> adDetailsResponse() {
        return wrapAdInfo(adInfo());
    }

    public DataDocument<JsonResource<PermissionDto>> wrapAdInfo(PermissionDto permissionDto) {
        JsonResource<PermissionDto> jsonResource = new JsonResource<>();
        jsonResource.setAttributes(permissionDto);
        return createResponse(jsonResource);
    }

    public PermissionDto adInfo() {
        return new PermissionDto(
                true,
                null,
                null,
                null,
                null
        );
    }

    // One image, with id "0".
    public DataDocument<List<ImageUpload>> imageList() {
        return createResponse(createImages(1));
    }

    private ImageUpload randomImage() {
        int id = random.nextInt(1000);
        return createImage(String.valueOf(id));
    }

    // The ids are the loop indexes as strings.
    private List<ImageUpload> createImages(int imagesCount) {
        List<ImageUpload> images = new ArrayList<>();

        for (int i = 0; i < imagesCount; i++) {
            images.add(createImage(String.valueOf(i)));
        }

        return images;
    }

    // The variation keys and the link map use the same two keys, w920x690 and 200x150. Each is
    // paired with an ImageSize of the named dimensions, and both links use the same URL. The file
    // info is fixed: name, size 3548, timestamp and JPEG type.
    private ImageUpload createImage(String id) {
        FileInfo fileInfo = new FileInfo(
                "filename.jpg",
                3548,
                "2016-04-21T20:15:00Z",
                "image/jpeg"
        );

        List<String> keys = new ArrayList<>();
        keys.add("w920x690");
        keys.add("200x150");
        ImageVariations imageVariations = new ImageVariations(keys);
        ImageSize bigSize = new ImageSize(920, 690);
        ImageLink bigImageLink = new ImageLink(
                "http://google.hr",
                bigSize);
        ImageSize smallSize = new ImageSize(200, 150);
        ImageLink smallImageLink = new ImageLink(
                "http://google.hr",
                smallSize);

        HashMap<String, ImageLink> links = new HashMap<>();
        links.put("w920x690", bigImageLink);
        links.put("200x150", smallImageLink);

        return new ImageUpload(
                0,
                id,
                "media",
                fileInfo,
                imageVariations,
                links
        );
    }

    // Six entries keyed by element ids. Each value comes from a fresh choice or number list, so
    // building the rules changes no form element. HashMap iteration order is not fixed.
    private Map<String, JsonElement> formRules() {
        Map<String, JsonElement> formRules = new HashMap<>();

        formRules.put(FormElementType.PHONE_NUMBER_CONTROL.toString(), this.phoneNumberRule());
        formRules.put(FormElementType.SELECT.toString(), this.selectRule());
        formRules.put(FormElementType.MULTIPLE_CHECKBOX.toString(), this.multipleCheckboxRule());
        formRules.put(FormElementType.PRICE.toString(), this.priceRule());
        formRules.put(FormElementType.PRICE_RANGE.toString(), this.priceRangeRule());
        formRules.put(FormElementType.TEXT.toString(), this.textRuleJson());

        return formRules;
    }

    // The id parameter becomes the resource id as a string, with type "ad-form". The FormData gets
    // the fixed value 666, a message, an empty list and the rule map.
    public DataDocument<JsonResource<FormData>> formResponse(int id) {
        FormData formData = new FormData(
                666,
                "Some info message",
                new ArrayList<>(),
                this.formRules()
        );

        JsonResource<FormData> formDataResponse = new JsonResource<>(String.valueOf(id), "ad-form", formData);

        DataDocument<JsonResource<FormData>> formResponse = new DataDocument<>();
        formResponse.setData(formDataResponse);
        return formResponse;
    }

    // Seventeen entries without a scheme; the third and seventh are the same string. A new list is
    // built on each call, and the method is static, so no instance is needed.
    public static List<String> imageUrls() {
        List<String> imageUrls = new ArrayList<>();

        imageUrls.add("uploads2.wikiart.org/images/pablo-picasso/self-portrait-1907.jpg");
        imageUrls.add("s-media-cache-ak0.pinimg.com/736x/0a/fe/b8/0afeb818a3d50b3bf7524b720191d666.jpg");
        imageUrls.add("uploads8.wikiart.org/images/pablo-picasso/untitled-1937-8.jpg!PinterestSmall.jpg");
        imageUrls.add("s-media-cache-ak0.pinimg.com/originals/d9/95/eb/d995eb2451612f7ba402b895c4291f46.jpg");
        imageUrls.add("art-educ4kids.weebly.com/uploads/8/9/6/9/8969100/9299145_orig.jpg");
        imageUrls.add("upload.wikimedia.org/wikipedia/en/7/76/Pablo_Picasso%2C_1918%2C_Pierrot%2C_oil_on_canvas%2C_92.7_x_73_cm%2C_Museum_of_Modern_Art.jpg");
        imageUrls.add("uploads8.wikiart.org/images/pablo-picasso/untitled-1937-8.jpg!PinterestSmall.jpg");
        imageUrls.add("i.imgur.com/gWoqTgx.jpg");
        imageUrls.add("www.biography.com/.image/t_share/MTE1ODA0OTcxNzU0MDk2MTQx/pablo-picasso-9440021-1-402.jpg");
        imageUrls.add("i.imgur.com/DvpvklR.png");
        imageUrls.add("upload.wikimedia.org/wikipedia/commons/thumb/b/b8/Leonardo_da_Vinci_-_Saint_John_the_Baptist_C2RMF_retouched.jpg/791px-Leonardo_da_Vinci_-_Saint_John_the_Baptist_C2RMF_retouched.jpg");
        imageUrls.add("upload.wikimedia.org/wikipedia/commons/9/9e/Possible_Self-Portrait_of_Leonardo_da_Vinci.jpg");
        imageUrls.add("www.ibiblio.org/wm/paint/auth/vinci/ermine.jpg");
        imageUrls.add("upload.wikimedia.org/wikipedia/commons/thumb/2/23/Leonardo_da_Vinci_-_Last_Supper_%28copy%29_-_WGA12732.jpg/350px-Leonardo_da_Vinci_-_Last_Supper_%28copy%29_-_WGA12732.jpg");
        imageUrls.add("img.allw.mn/content/pu/l6/cd11a9fq54c7a141afcee421050680.jpg");
        imageUrls.add("upload.wikimedia.org/wikipedia/commons/8/86/360-degree_Panorama_of_the_Southern_Sky_edit.jpg");
        imageUrls.add("www.esa.int/var/esa/storage/images/esa_multimedia/images/2014/01/terrestrial_planets/13479409-2-eng-GB/Terrestrial_planets.jpg");

        return imageUrls;
    }

    public static List<String> httpsImageUrls() {
        List<String> httpsUrls = new ArrayList<>();
        for (String imageUrl : imageUrls()) {
            httpsUrls.add("https://" + imageUrl);
        }
        return httpsUrls;
    }

    // Three levels of ten: 10 roots with parent "0", 100 middle nodes and 1000 leaves, 1110 in
    // all, listed depth-first. The ids stay unique: roots are 1–10, middle nodes i*10+j cover
    // 11–110, and leaves i*100+j*10+k cover 111–1110. For i=2, j=3, k=4 the middle node is 23 and
    // the leaf is 234.
    public List<CategoryHierarchyItem> categoryTree() {
        List<CategoryHierarchyItem> categories = new ArrayList<>();

        for (int i = 1; i <= 10; i++) {
            categories.add(createCategoryNode(i, 0, false, true));
            for (int j = 1; j <= 10; j++) {
                int id = i * 10 + j;
                categories.add(createCategoryNode(id, i, false, true));

                for(int k = 1; k <= 10; k++) {
                    int leafId = i * 100 + j * 10 + k;
                    categories.add(createCategoryNode(leafId, id, true, false));
                }
            }
        }

        return categories;
    }

    // Only ids below 6, that is roots 1–5, get half width; every other node gets full width.
    private CategoryHierarchyItem createCategoryNode(int id, int parentId, boolean leaf, boolean listable) {
        CategoryHierarchyItem node = createCategoryItem(
                String.valueOf(id),
                "Category title " + id,
                String.valueOf(parentId),
                id < 6,
                leaf,
                listable
        );

        addCategoryLink(node);

        return node;
    }

    // The subtitle, the empty external URL and the meta image are fixed. halfWidth picks between
    // the HALF_WIDTH and FULL_WIDTH styles.
    public CategoryHierarchyItem createCategoryItem(
            String id,
            String title,
            String parentId,
            boolean halfWidth,
            boolean isLeaf,
            boolean isListable
    ) {
        CategoryHierarchyItem item = new CategoryHierarchyItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubtitle("Category subtitle");
        item.setExternalUrl("");
        item.setParentCategoryId(parentId);
        item.setStyle(halfWidth ? CategoryStyle.HALF_WIDTH : CategoryStyle.FULL_WIDTH);
        item.setListable(isListable);
        item.setLeaf(isLeaf);

        addCategoryLink(item);

        return item;
    }

    // A new meta holding a fixed image string replaces any meta already set.
    private void addCategoryLink(CategoryHierarchyItem item) {
        CategoryHierarchyItem.CategoryMeta meta = new CategoryHierarchyItem.CategoryMeta();
        meta.setImage("www.com");
        item.setMeta(meta);
    }

    // Ten saved ads with ids "0"–"9".
    public List<SavedAdResource> savedAds() {
        List<SavedAdResource> savedAds = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            savedAds.add(createSavedAd(String.valueOf(i)));
        }
        return savedAds;
    }

    // The list view id is prefixed, giving "savedAdId#3" for id "3", while the Ad relation keeps
    // the plain id.
    public SavedAdResource createSavedAd(String id) {
        SavedAdResource savedAd = new SavedAdResource();
        savedAd.setId(id);
        savedAd.setNote("I love this saved ad with ID: " + id);

        AdResponse adResponse = createAdResult("savedAdId#" + id);
        savedAd.setListView(adResponse);
        Ad ad = new Ad();
        ad.setId(id);
        savedAd.setAdRelation(ad);

        SavedAdResource.Meta meta = new SavedAdResource.Meta();
        meta.setTitle("Title of saved ad with ID: " + id);
        meta.setSubtitle("Subtitle of saved ad with ID: " + id);
        savedAd.setMeta(meta);

        return savedAd;
    }

    // Case-insensitive prefix match over 29 fixed texts, kept in list order. "au" returns nine
    // entries: "Audi A8", the three "Auch" entries and the five "Audi Lijevi"/"Audi Desni"
    // entries. An empty query matches all of them, including "Aster paster" twice. A null query
    // throws at query.toLowerCase().
    public static List<SearchSuggestionResource> filterCarBrands(String query) {
        List<String> texts = new ArrayList<>();
        texts.add("BMW 5");
        texts.add("Opel Astra");
        texts.add("Audi A8");
        texts.add("Aristokrati");
        texts.add("Volkswagen Passat");
        texts.add("BMW 3");
        texts.add("Auch Desni 10");
        texts.add("Peugeot 207");
        texts.add("Aston Martin Vanquish");
        texts.add("Opel Corsa");
        texts.add("Peugeot 1007");
        texts.add("Auch Desni 5");
        texts.add("Auch Lijevi 3");
        texts.add("Ferrari 599GTB");
        texts.add("Bugatti Veyron");
        texts.add("Buba stara");
        texts.add("Astra");
        texts.add("Aster paster");
        texts.add("Aster paster");
        texts.add("Alkos");
        texts.add("Asm");
        texts.add("Argo");
        texts.add("Argentina");
        texts.add("Alergen");
        texts.add("Audi Lijevi");
        texts.add("Audi Desni 3");
        texts.add("Audi Lijevi 2");
        texts.add("Audi Desni 1");
        texts.add("Audi Lijevi 3");

        List<SearchSuggestionResource> filteredTexts = new ArrayList<>();
        for (String text : texts) {
            if (text.toLowerCase().startsWith(query.toLowerCase())) {
                SearchSuggestionResource resource = new SearchSuggestionResource();
                resource.setLabel(text);
                filteredTexts.add(resource);
            }
        }

        return filteredTexts;
    }

    public DataDocument<List<SearchSuggestionResource>> carSearchResults(String query) {
        return createResponse(filterCarBrands(query));
    }

    // Five special results with ids "0"–"4" come first. The loop then uses the growing list size,
    // so the ten plain results get ids "5"–"14".
    public List<AdResponse> adResults() {
        List<AdResponse> searchResponses = new ArrayList<>();

        searchResponses.add(createHighlightedAdResult("0"));
        searchResponses.add(createHksAdResult("1"));
        searchResponses.add(createNewCarAdResult("2"));
        searchResponses.add(createPriceAdResult("3"));
        searchResponses.add(createJobAdResult("4"));

        for (int i = 0; i < 10; i++) {
            AdResponse result = createAdResult(String.valueOf(searchResponses.size()));
            searchResponses.add(result);
        }

        return searchResponses;
    }

    // Starts from the generic result and clears the abstracts; the raw List cast gives the null a
    // List type.
    private AdResponse createHksAdResult(String id) {
        AdResponse result = createAdResult(id);
        result.setTitle("Dog");
        result.setFootnote("HKS");
        result.setAbstracts((List) null);

        return result;
    }

    // Adds the tag from createColorScheme to the generic result.
    private AdResponse createNewCarAdResult(String id) {
        AdResponse result = createAdResult(id);
        result.setTitle("New Car");
        result.setTag(createColorScheme());

        return result;
    }

    private AdResponse createHighlightedAdResult(String id) {
        AdResponse result = createAdResult(id);
        result.setStyle("highlighted");

        return result;
    }

    // Replaces the whole price object, so this result has a primary price and no secondary price.
    private AdResponse createPriceAdResult(String id) {
        AdResponse result = createAdResult(id);
        AdResponse.AdPrice adPrice = new AdResponse.AdPrice();
        adPrice.setPrimary("14.500 kn");
        result.setFormattedPrice(adPrice);

        return result;
    }

    // Removes the price entirely; the cast gives the null the AdPrice type.
    private AdResponse createJobAdResult(String id) {
        AdResponse result = createAdResult(id);
        result.setTitle("Job");
        result.setFormattedPrice((AdResponse.AdPrice) null);
        result.setFootnote("Some footnote text");
        return result;
    }

    // Two links: self points to page 1 and next to page 2.
    public Links adResultLinks() {
        Map<String, Link> links = new HashMap<>();
        links.put("self", new Link("www.adresults.com/api?page=1"));
        links.put("next", new Link("www.adresults.com/api?page=2"));

        return new Links(links);
    }

    // The date is taken at call time, so results built at different moments carry different dates.
    // Every result starts with an empty meta, style "normal" and the same price and parameters.
    // The special builders then override single fields.
    private AdResponse createAdResult(String id) {
        Date now = new Date(System.currentTimeMillis());

        List<String> parameters = new ArrayList<>();
        parameters.add("20000 km");
        parameters.add("2016");
        parameters.add("6l/km");

        AdResponse.AdPrice adPrice = new AdResponse.AdPrice();
        adPrice.setPrimary("13.895 kn ~");
        adPrice.setSecondary("1.839 €");

        AdResponse result = new AdResponse();
        result.setId(id);
        result.setTitle("Title");
        result.setDateCreated(now);
        result.setAbstracts(parameters);
        result.setPlace("Zagreb");
        result.setFormattedPrice(adPrice);
        result.setFootnote("Footnote");
        result.setStyle("normal");

        AdResponse.AdMeta adMeta = new AdResponse.AdMeta();
        result.setMeta(adMeta);

        return result;
    }

    // The text colour is RGBA 255/195/30/255, and the background is white, also with alpha 255.
    private AdResponse.AdTag createColorScheme() {
        AdResponse.AdTag.AdTagColor colorScheme = new AdResponse.AdTag.AdTagColor();
        colorScheme.setRed(255);
        colorScheme.setGreen(195);
        colorScheme.setBlue(30);
        colorScheme.setAlpha(255);

        AdResponse.AdTag.AdTagColor backgroundColor = new AdResponse.AdTag.AdTagColor();
        backgroundColor.setRed(255);
        backgroundColor.setGreen(255);
        backgroundColor.setBlue(255);
        backgroundColor.setAlpha(255);

        AdResponse.AdTag tag = new AdResponse.AdTag();
        tag.setText("Novi vozilo");
        tag.setTextColor(colorScheme);
        tag.setBackgroundColor(backgroundColor);

        return tag;
    }

    // Five items with ids "1"–"5", each given its integer code through setXiti.
    public List<CategoryMapItem> pageIndicators() {
        List<CategoryMapItem> pagerIndicators = new ArrayList<>();
        pagerIndicators.add(createCategoryMapItem("1", 150));
        pagerIndicators.add(createCategoryMapItem("2", 170));
        pagerIndicators.add(createCategoryMapItem("3", 180));
        pagerIndicators.add(createCategoryMapItem("4", 190));
        pagerIndicators.add(createCategoryMapItem("5", 200));

        return pagerIndicators;
    }

    private CategoryMapItem createCategoryMapItem(String categoryId, int xitiCode) {
        CategoryMapItem mapItem = new CategoryMapItem();
        mapItem.setId(categoryId);
        mapItem.setXiti(xitiCode);
        return mapItem;
    }

    // Chains constraint entries into one ConstraintMap under the keys "Length", "Url" and "Email".
    // build hands back that same map, and every element builder above creates its own
    // ValidationBuilder, so no two elements share a map.
    private final class ValidationBuilder {

        private ConstraintMap validators;

        ValidationBuilder() {
            validators = new ConstraintMap();
        }

        ValidationBuilder addLength(int minLength, int maxLength) {
            validators.put("Length", lengthRule(minLength, maxLength));
            return this;
        }

        ValidationBuilder addUrl() {
            validators.put("Url", new UrlConstraint("This value is not a valid URL."));
            return this;
        }

        ValidationBuilder addEmail() {
            validators.put("Email", emailRule());
            return this;
        }

        public ConstraintMap build() {
            return validators;
        }

        private LengthConstraint lengthRule(int minLength, int maxLength) {
            // The three messages carry a {{ limit }} placeholder, worded for too short, too long
            // and wrong exact length, in that order.
            return new LengthConstraint(
                    minLength,
                    maxLength,
                    "Please enter at least {{ limit }} character",
                    "Maximum of {{ limit }} characters are allowed",
                    "Exactly {{ limit }} characters are required"
            );
        }

        private EmailConstraint emailRule() {
            return new EmailConstraint("Email is not in valid format");
        }
    }

    // The constant names become element ids through toString, so renaming a constant changes the
    // id in elements, rules and layouts alike.
    private enum FormElementType {
        IMAGE_GALLERY,
        GROUND_PLAN_GALLERY,
        TEXT,
        TEXT_AREA,
        EMAIL_INPUT,
        OIB_INPUT,
        TEXT_ONLY,
        ZIP_CODE_INPUT,
        YEAR_INPUT,
        NUMERIC_INPUT,
        FLOAT_INPUT,
        CHECKBOX,
        SEARCHABLE_VALUE_CHECKBOX,
        CHECKBOX_WITH_TEXT_AREA,
        MULTIPLE_CHECKBOX_WITH_CALLBACK,
        MULTIPLE_CHECKBOX,
        MULTIPLE_CHECKBOX_WITH_TEXT_AREA_WITH_CALLBACK,
        MULTIPLE_CHECKBOX_WITH_TEXT_AREA,
        YOUTUBE_URL_INPUT,
        RADIO_GROUP_WITH_CALLBACK,
        RADIO_GROUP,
        LEGAL_AGREEMENT_CHECKBOX,
        PRICE_WITH_CALLBACK,
        PRICE,
        PRICE_RANGE_WITH_CALLBACK,
        PRICE_RANGE,
        GRAPH_PRICE_RANGE,
        HIDDEN_INPUT,
        SELECT_WITH_CALLBACK,
        SELECT,
        SELECT_FOR_SORT,
        MAP_HIERARCHY_SELECTOR,
        PHONE_NUMBER_CONTROL_WITH_CALLBACK,
        PHONE_NUMBER_CONTROL,
        HKS_MEMBERSHIP,
        DELIVERY,
        HIERARCHY_SELECTOR,
        CAR_SELECTOR,
        WHOLESALE_PRICE,
        SELECT_RANGE,
        SELECT_RANGE_WITH_CALLBACK,
        DISCRETE_SELECT_RANGE,
        FLOAT_RANGE,
        INTEGER_RANGE,
        YEAR_RANGE
    }
}
