/*
 * Parses form JSON through the same JSON:API converter factories and object mapper the app wires
 * up, then checks how elements and layouts become a Form. The mapper is put together by hand from
 * the app's modules, so element parsing uses the production deserializers. An element is read by
 * its type, then by its fallback type, else kept as a placeholder. Layout cells pick structure
 * elements by id in layout order, and cells with no matching element are dropped.
 */
package com.welvenor.android.adio.forms.builder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;
import com.google.gson.reflect.TypeToken;
import com.welvenor.android.adio.browse.adresults.aggregation.AggregationsDeserializer;
import com.welvenor.android.adio.di.DeserializerModule;
import com.welvenor.android.adio.di.GsonModule;
import com.welvenor.android.adio.di.JsonApiModule;
import com.welvenor.android.adio.di.ObjectMapperModule;
import com.welvenor.android.adio.forms.FormResource;
import com.welvenor.android.adio.forms.FormResourceMapper;
import com.welvenor.android.adio.forms.element.CheckboxField;
import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.field.SpacerField;
import com.welvenor.android.adio.forms.field.SpacerField2;
import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.FormElement;
import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;
import com.welvenor.android.adio.forms.model.Form;
import com.welvenor.android.adio.service.mock.MockDataProvider;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FormBuilderTest {
    private final MockDataProvider mock = new MockDataProvider();
    private final FormElementConverter converter = new FormElementConverter();
    private final JsonApiModule jsonApi = new JsonApiModule();
    /**
     * The form element deserializer and the aggregations deserializer are registered on one
     * mapper, as the app builds it.
     */
    private final ObjectMapper mapper = new ObjectMapperModule().provideObjectMapper(new FormElementDeserializer(
        new DeserializerModule().provideFormElementParser(new GsonModule().provideDefaultGson())), new AggregationsDeserializer(new ObjectMapper()));

    /** Reads a JSON:API document through the Retrofit converter that the form's API uses. */
    private <T> T read(JSONAPIConverterFactory factory, TypeToken<JSONAPIDocument<T>> type, String json) throws Exception {
        // Single quotes are turned into double quotes so the JSON can be written inline. The
        // converter gets no annotations and no Retrofit instance, and the body has no media type.
        Object document = factory.responseBodyConverter(type.getType(), new Annotation[0], null).convert(ResponseBody.create(null, json.replace('\'', '"')));
        return ((JSONAPIDocument<T>) document).get();
    }

    /**
     * Lists a block's field keys in order, so a block's content can be compared as one list.
     */
    private static List<String> keys(Form.Block block) {
        List<String> keys = new ArrayList<>();
        for (FormField field : block.getElements()) keys.add(field.key);
        return keys;
    }

    /**
     * Three elements test each step. A known type is read directly. An unknown type falls back to
     * its fallbackType. Two unknown types leave a placeholder.
     */
    @Test public void elementIsParsedByTypeThenFallbackTypeElseAsPlaceholder() throws Exception {
        List<FallbackElement<? extends FormElement>> elements = read(jsonApi.provideFormJsonApiConverterFactory(mapper),
            new TypeToken<JSONAPIDocument<FormStructure>>() {}, "{'data':{'type':'formStructure','id':'1','attributes':{'elements':["
            + "{'id':'mail','type':'EmailInput','fallbackType':'Text','attributes':{'label':'Mail',"
            + "'constraints':{'Email':{'message':'bad'},'Length':{'min':3,'max':9},'Url':{'message':'u'},'Odd':{}}}},"
            + "{'id':'new','type':'Future','fallbackType':'Text','attributes':{'label':'New'}},"
            + "{'id':'odd','type':'Future','fallbackType':'Past','attributes':{'label':'Odd'}}]}}}").getElements();

        assertEquals(SpacerField.class, elements.get(0).getAttributes().getClass());
        // Known constraint names are kept and "Odd" is dropped. The TreeSet sorts the keys so the
        // comparison doesn't depend on map order.
        assertEquals("[Email, Length, Url]", new TreeSet<>(elements.get(0).getAttributes().getConstraints().keySet()).toString());
        assertEquals("New", ((BaseFormRow) elements.get(1).getAttributes()).getLabel());
        FallbackElement placeholder = elements.get(2);
        // The placeholder still keeps the id, type and fallback type as sent.
        assertEquals(Arrays.asList("odd", "Future", "Past", SpacerField2.class), Arrays.asList(placeholder.getId(),
            placeholder.getType(), placeholder.getFallbackType(), placeholder.getAttributes().getClass()));
    }

    @Test public void layoutItemsPickTheirElementsByIdInLayoutOrder() {
        Form form = new FormBuilder(converter).build(mock.filtersForm(), mock.filterFormDefinition());

        assertEquals(1, form.getPages().size());
        List<Form.Block> blocks = form.getPages().get(0).getBlocks();
        assertEquals("First block", blocks.get(0).getTitle());
        // HIERARCHY_SELECTOR appears twice, so the layout can place one element more than once.
        // The last two keys are placed again in the second block.
        assertEquals(Arrays.asList("HIERARCHY_SELECTOR", "SELECT", "SELECT_WITH_CALLBACK", "TEXT", "CHECKBOX",
            "HIERARCHY_SELECTOR", "MULTIPLE_CHECKBOX_WITH_CALLBACK", "MULTIPLE_CHECKBOX"), keys(blocks.get(0)));
        // PriceRange has no filter field, so it drops out of the second block.
        assertEquals(Arrays.asList("MULTIPLE_CHECKBOX_WITH_CALLBACK", "MULTIPLE_CHECKBOX", "SELECT_RANGE",
            "SELECT_RANGE_WITH_CALLBACK", "DISCRETE_SELECT_RANGE", "YEAR_RANGE", "FLOAT_RANGE", "INTEGER_RANGE"), keys(blocks.get(1)));
    }

    /**
     * The layout names three cells but the structure has only two elements. The cell "gone" is
     * dropped, and the rest follow layout order, not structure order.
     */
    @Test public void registrationFormMapsLayoutCellsToStructureElements() throws Exception {
        FormResource resource = read(jsonApi.provideJsonApiConverterFactory(mapper), new TypeToken<JSONAPIDocument<FormResource>>() {},
            "{'data':{'type':'form','id':'f','relationships':{'layout':{'data':{'type':'layout','id':'l'}},"
            + "'structure':{'data':{'type':'structure','id':'s'}}}},'included':[{'type':'layout','id':'l','attributes':"
            + "{'layout':{'pages':[{'blocks':[{'title':'You','groups':[{'rows':[{'columns':[{'cells':[{'name':'terms'},"
            + "{'name':'gone'},{'name':'name'}]}]}]}]}]}]}}},{'type':'structure','id':'s','attributes':{'elements':["
            + "{'id':'name','type':'Text','attributes':{}},{'id':'terms','type':'Checkbox','attributes':{'label':'Agree'}}]}}]}");

        // FormResourceMapper joins the form's layout and structure relationships, resolved from
        // "included", into one Form.
        Form.Block block = new FormResourceMapper(converter).mapToForm(resource).getPages().get(0).getBlocks().get(0);
        assertEquals(Arrays.asList("You", "terms", "name"), Arrays.asList(block.getTitle(), keys(block).get(0), keys(block).get(1)));
        // The checkbox's label attribute becomes its option's label.
        assertEquals("Agree", ((CheckboxField) block.getElements().get(0)).getOption().label);
    }
}
