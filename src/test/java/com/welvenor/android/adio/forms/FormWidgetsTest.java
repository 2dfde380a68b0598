/*
 * Builds the widgets for both form kinds from the SDK's built-in data inside a bare AppCompat
 * activity, then checks what they produce. Ad-form widgets are filled from a stored response, and
 * the ProductFormSubmission built from them must carry those values back. Filter-form widgets are
 * driven through their views, and FilterProviderRegistry must turn that input into query params.
 * Setup initializes the AppComponent and swaps both RxJava versions' io schedulers for synchronous
 * ones. Loads then finish on the test thread once the main looper is idled, and tearDown undoes
 * the swap.
 */
package com.welvenor.android.adio.forms;

import android.app.Application;
import android.support.design.widget.TextInputLayout;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.ProductFormSubmission;
import com.welvenor.android.adio.common.AppSettings;
import com.welvenor.android.adio.config.*;
import com.welvenor.android.adio.forms.builder.FormBuilder;
import com.welvenor.android.adio.forms.builder.FormElementConverter;
import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.field.ValueItem;
import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.model.FilterItem;
import com.welvenor.android.adio.forms.filter2.FilterProviderRegistry;
import com.welvenor.android.adio.forms.model.Form;
import com.welvenor.android.adio.forms.view.elements.WidgetElement;
import com.welvenor.android.adio.forms.widgets.FallbackWidget;
import com.welvenor.android.adio.forms.widgets.HiddenInputWidget;
import com.welvenor.android.adio.service.mock.MockDataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Both form kinds of the SDK's mock data, run through their widgets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormWidgetsTest {
    private final MockDataProvider mock = new MockDataProvider();
    private AppCompatActivity activity;

    @Before public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The component must be initialized before any widget is built, because the tests take the
        // Gson instance and API access from it.
        AppComponent.initialize(app, new AppConfig(new AppSettings("https://auth.example/", "https://api.example/", "id", "secret", true),
            "key", new GalleryConfig("album", app.getCacheDir() + "/saved", "auth"), new AppInfo("com.example", "1", 1, "sha", "now"),
            new AppPrefs(app), () -> ApiVersion.values()[0]));
        // The activity is only created, which is enough to inflate and host widget views.
        activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // AppCompat and design widgets such as TextInputLayout need an AppCompat theme in their
        // context.
        activity.setTheme(R.style.Theme_AppCompat_Light);
        // RxJava 2 io work runs on the calling thread, so loads started by widgets finish
        // synchronously.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The choices of a select load through the mock API on RxJava 1's io scheduler.
        rx.plugins.RxJavaHooks.setOnIOScheduler(scheduler -> rx.schedulers.Schedulers.immediate());
    }

    @After public void tearDown() {
        // Resetting both hook sets keeps the synchronous schedulers from leaking into other tests
        // in the same JVM.
        RxJavaPlugins.reset();
        rx.plugins.RxJavaHooks.reset();
    }

    /**
     * Takes a single resource or an array of them, keeps the ids whose attributes.selected is
     * true, and sorts them. For example, choices 2 (selected), 1 (selected) and 3 (not selected)
     * give [1, 2], whatever order and other attributes each side used.
     */
    private static List<String> selectedIds(JsonElement value) {
        List<String> ids = new ArrayList<>();
        for (JsonElement choice : value.isJsonArray() ? value.getAsJsonArray() : Arrays.asList(value)) {
            JsonObject resource = choice.getAsJsonObject();
            if (resource.getAsJsonObject("attributes").get("selected").getAsBoolean()) ids.add(resource.get("id").getAsString());
        }
        java.util.Collections.sort(ids);
        return ids;
    }

    @Test public void adFormWidgetsSendStoredValuesInTheSubmission() {
        Map<String, FormElementWidget> widgets = new LinkedHashMap<>();
        for (FallbackElement element : mock.adForm().getData().getAttributes().getElements()) {
            Object attributes = element.getAttributes();
            // An element whose attributes are a ValueItem gets a hidden widget holding that fixed
            // value. Any other element gets a widget chosen by its type string.
            widgets.put(element.getId(), attributes instanceof ValueItem ? new HiddenInputWidget(((ValueItem) attributes).getValue())
                : new FormElementWidgetFactory().createWidget(activity, element.getId(), element.getType(),
                (com.welvenor.android.adio.forms.filter.FormElement) attributes));
        }
        // Runs main-thread work the widgets posted while being built, such as applying loaded
        // choices, before values are set.
        ShadowLooper.idleMainLooper();
        Gson gson = AppComponent.getComponent().getGson();
        Map<String, JsonElement> stored = mock.formResponse(1).getData().getAttributes().getFormElements();
        for (Map.Entry<String, JsonElement> value : stored.entrySet()) {
            FormElementWidget widget = widgets.get(value.getKey());
            // Each widget deserializes its own stored value with its own deserializer, so the
            // value's type matches the widget.
            widget.setValue(widget.getDeserializer().create(gson, value.getValue()));
        }

        // The submission, with product id 5 and "p", is serialized as the request body would be,
        // and only its formElements object is compared.
        JsonObject sent = new JsonParser().parse(gson.toJson(ProductFormSubmission.create(5L, "p", widgets))).getAsJsonObject()
            .getAsJsonObject("formElements");

        // Every widget, including the hidden one, appears in the submission, and no other key
        // does.
        assertEquals(widgets.keySet(), sent.keySet());
        // Plain values must come back as identical JSON.
        for (String key : Arrays.asList("TEXT", "PRICE", "PRICE_RANGE")) assertEquals(stored.get(key), sent.get(key));
        for (String key : Arrays.asList("SELECT", "MULTIPLE_CHECKBOX", "PHONE_NUMBER_CONTROL")) {
            // Choice-based values are compared by their selected ids only, since the rest of each
            // choice resource may be written differently.
            assertEquals(selectedIds(stored.get(key)), selectedIds(sent.get(key)));
        }
        assertEquals("Hidden value", sent.get("HIDDEN_INPUT").getAsString());
        View area = widgets.get("TEXT_AREA").getView();
        EditText input = area.findViewById(R.id.text_input_suffix_edit_text);
        input.setText("ab");
        // The listener is called directly as a lost focus would call it, since length validation
        // runs on focus loss. Two characters fall short of the six the message asks for.
        input.getOnFocusChangeListener().onFocusChange(input, false);
        assertEquals("Please enter at least 6 character", "" + ((TextInputLayout) area.findViewById(R.id.text_input_layout)).getError());
        // An unknown type gets a fallback widget, even with null attributes, rather than an error.
        assertEquals(FallbackWidget.class, new FormElementWidgetFactory().createWidget(activity, "x", "Future", null).getClass());
    }

    @Test public void filterFormWidgetsTurnInputIntoChips() {
        // The form is built from the filter form's elements and its layout definition.
        Form form = new FormBuilder(new FormElementConverter()).build(mock.filtersForm(), mock.filterFormDefinition());
        List<FormField> fields = new ArrayList<>();
        Map<String, View> views = new LinkedHashMap<>();
        for (Form.Block block : form.getPages().get(0).getBlocks()) {
            for (FormField field : block.getElements()) {
                // This is the view-side factory, not the ad-form one. createView must run before
                // bindView, which connects the view to the field's value.
                WidgetElement element = new com.welvenor.android.adio.forms.view.widgets.FormElementWidgetFactory(activity).createView(field);
                views.put(field.key, element.createView());
                element.bindView();
                fields.add(field);
            }
        }
        ShadowLooper.idleMainLooper();

        ((EditText) views.get("TEXT").findViewById(R.id.text_input_suffix_edit_text)).setText("golf");
        views.get("CHECKBOX").findViewById(R.id.cbw_main_checkbox).performClick();
        // Child 1 of the checkbox container is the second choice, so its index 1 shows in the
        // param name.
        View secondChoice = ((android.view.ViewGroup) views.get("MULTIPLE_CHECKBOX").findViewById(R.id.ll_checkboxes_container)).getChildAt(1);
        secondChoice.findViewById(R.id.cbw_main_checkbox).performClick();
        // Lets listeners that post to the main looper write the input into the fields before the
        // filters are read.
        ShadowLooper.idleMainLooper();

        List<String> params = new ArrayList<>();
        // buildFilters reads the fields' current values, so it must run after the views have
        // updated them.
        for (Pair<FilterItem, Runnable> filter : new FilterProviderRegistry().buildFilters(fields)) {
            params.add(filter.first.name + "=" + filter.first.value);
        }
        // Only the three changed fields produce params. Text gives its string, a checkbox gives 1,
        // and a multiple checkbox gives one indexed param per chosen option.
        assertEquals(Arrays.asList("TEXT=golf", "CHECKBOX=1", "MULTIPLE_CHECKBOX[1]=1"), params);
    }
}
