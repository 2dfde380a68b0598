/*
 * Turns the filter form's elements into fields the way the server sends them, then checks the
 * chips FilterProviderRegistry builds from set values. Each chip is a query param name and value,
 * a title, and a Runnable that clears just that part of its field. Fields are kept by id in a
 * LinkedHashMap, and filters are rebuilt from their current values on each call, so removals show
 * up in the next list.
 */
package com.welvenor.android.adio.forms.filter2;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welvenor.android.adio.di.GsonModule;
import com.welvenor.android.adio.forms.builder.FormElementConverter;
import com.welvenor.android.adio.forms.builder.FormElementFactory;
import com.welvenor.android.adio.forms.element.CheckboxField;
import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.MultipleCheckboxField;
import com.welvenor.android.adio.forms.element.RangeField;
import com.welvenor.android.adio.forms.element.SelectField;
import com.welvenor.android.adio.forms.element.SelectRangeField;
import com.welvenor.android.adio.forms.element.TextField;
import com.welvenor.android.adio.forms.element.YearRangeField;
import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.model.FilterItem;
import com.welvenor.android.adio.service.mock.MockDataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FilterProviderRegistryTest {
    /**
     * Fields are kept in the element order of the built-in form, which is the order handed to the
     * registry.
     */
    private final Map<String, FormField> fields = new LinkedHashMap<>();
    private final FilterProviderRegistry registry = new FilterProviderRegistry();

    /** The mock filter form's elements as the server sends them, two with chip title templates. */
    public FilterProviderRegistryTest() {
        // A plain Gson turns each element back into a JSON tree, so attributes can be added before
        // the app's factory deserializes it.
        Gson gson = new Gson();
        FormElementFactory factory = new FormElementFactory(new GsonModule().provideDefaultGson());
        for (FallbackElement element : new MockDataProvider().filtersForm().getElements()) {
            JsonObject json = gson.toJsonTree(element).getAsJsonObject();
            String id = element.getId();
            if (id.equals("SELECT") || id.equals("YEAR_RANGE")) {
                // SELECT gets one title template and YEAR_RANGE gets two, one for its min chip and
                // one for its max, matching the expected "from 2000" and "Connect label".
                json.getAsJsonObject("attributes").add("formattedFilterValues", gson.toJsonTree(
                    id.equals("SELECT") ? Arrays.asList("Brand {{ label }}") : Arrays.asList("from {{ value }}", "{{ label }}")));
            }
            // Each element goes through the production deserializer and converter, so the fields
            // are the kinds the form screen uses.
            fields.put(id, new FormElementConverter().convert(factory.deserialize(json, null, null)));
        }
    }

    /** The query params of the form's chips, each with the chip's title. */
    private List<String> chips() {
        List<String> chips = new ArrayList<>();
        // Each entry is name=value followed by the title. With no template, the title is the value
        // itself, as in "TEXT=golf golf".
        for (Pair<FilterItem, Runnable> filter : filters()) chips.add(filter.first.name + "=" + filter.first.value + " " + filter.first.title);
        return chips;
    }

    private List<Pair<FilterItem, Runnable>> filters() {
        return registry.buildFilters(new ArrayList<>(fields.values()));
    }

    @Test public void eachSetValueBecomesQueryParamsWithTitles() {
        // With no value set, no filter is built.
        assertEquals(0, filters().size());
        fields.get("TEXT").setValue(new TextField.TextValue("golf"));
        fields.get("CHECKBOX").setValue(new CheckboxField.CheckboxValue(true));
        fields.get("SELECT").setValue(new SelectField.SelectValue("3"));
        fields.get("MULTIPLE_CHECKBOX").setValue(new MultipleCheckboxField.MultipleCheckboxValue(new HashSet<>(Arrays.asList("0", "2"))));
        fields.get("SELECT_RANGE").setValue(new SelectRangeField.SelectRangeValue("1", "4"));
        fields.get("YEAR_RANGE").setValue(new YearRangeField.YearRangeValue(2000, 2010));
        // An empty bound sends no param, so this range gives only [max]=90 and the float range
        // below gives only [min]=1.5.
        fields.get("INTEGER_RANGE").setValue(new RangeField.RangeValue("", "90"));
        fields.get("FLOAT_RANGE").setValue(new RangeField.RangeValue("1.5", ""));

        // A select gives [id]=1 titled by its template, choice 3 showing as "Brand choice 4". Each
        // chosen checkbox and each bound of a select range gets its own param, and year bounds use
        // their own templates.
        assertEquals(Arrays.asList("SELECT[3]=1 Brand choice 4", "TEXT=golf golf", "CHECKBOX=1 1", "MULTIPLE_CHECKBOX[0]=1 1",
            "MULTIPLE_CHECKBOX[2]=1 1", "SELECT_RANGE[min][1]=1 1", "SELECT_RANGE[max][4]=1 1", "YEAR_RANGE[min]=2000 from 2000",
            "YEAR_RANGE[max]=2010 Connect label", "FLOAT_RANGE[min]=1.5 1.5", "INTEGER_RANGE[max]=90 90"), chips());
    }

    @Test public void removingAChipClearsOnlyItsPart() {
        fields.get("MULTIPLE_CHECKBOX").setValue(new MultipleCheckboxField.MultipleCheckboxValue(new HashSet<>(Arrays.asList("0", "2"))));
        fields.get("YEAR_RANGE").setValue(new YearRangeField.YearRangeValue(2000, 2010));
        fields.get("SELECT").setValue(new SelectField.SelectValue("3"));
        for (Pair<FilterItem, Runnable> filter : filters()) {
            // Runs the remove action of three chips: one choice of a multiple checkbox, one bound
            // of a range, and a whole select.
            if (filter.first.name.matches("MULTIPLE_CHECKBOX\\[0]|YEAR_RANGE\\[max]|SELECT\\[3]")) filter.second.run();
        }
        // Only those parts are cleared. Choice 2 and the year minimum remain, and the select
        // yields no chip at all.
        assertEquals(Arrays.asList("MULTIPLE_CHECKBOX[2]=1 1", "YEAR_RANGE[min]=2000 from 2000"), chips());
    }
}
