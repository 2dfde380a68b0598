/*
 * Runs the hierarchy selector's page, fields and truncate loaders against the location choice
 * repository, with trampoline schedulers so every observe call finishes on the calling thread
 * before blockingGet returns. setUp has to initialize AppComponent first, because the repository
 * takes its resource API from that component. The field under test is the first element of the
 * mock filters form after conversion. The page loader turns the field's selection into one item
 * per chosen level. The fields loader fetches one level's options, and the truncate loader cuts
 * the stored selection at an id. The filter registry's chips read the same field value, so a
 * chip's removal is checked through the field.
 */
package com.welvenor.android.adio.forms.loading;

import android.app.Application;
import android.support.v4.util.Pair;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.common.AppSettings;
import com.welvenor.android.adio.config.*;
import com.welvenor.android.adio.forms.builder.FormElementConverter;
import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.HierarchySelectorField;
import com.welvenor.android.adio.forms.filter.model.FilterItem;
import com.welvenor.android.adio.forms.filter2.FilterProviderRegistry;
import com.welvenor.android.adio.forms.model.choice.LocationChoiceRepository;
import com.welvenor.android.adio.forms.model.choice.SelectOption;
import com.welvenor.android.adio.forms.model.choice.ToggleChoiceRepository;
import com.welvenor.android.adio.forms.model.item.ChildItem;
import com.welvenor.android.adio.forms.model.item.ItemGroup;
import com.welvenor.android.adio.service.mock.MockDataProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The hierarchy selector's loaders over the SDK's mock location choices (ids "0" to "7"). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HierarchyLoadersTest {
    /**
     * Trampoline runs queued work on the current thread. It serves as both the subscribe and the
     * observe scheduler, so no result waits on another thread.
     */
    private final Scheduler now = Schedulers.trampoline();
    private HierarchySelectorField field;
    private ToggleChoiceRepository repository;

    @Before public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the global component that the repository below reads its resource API from. The
        // version supplier always returns the first ApiVersion constant.
        AppComponent.initialize(app, new AppConfig(new AppSettings("https://auth.example/", "https://api.example/", "id", "secret", true),
            "key", new GalleryConfig("album", app.getCacheDir() + "/saved", "auth"), new AppInfo("com.example", "1", 1, "sha", "now"),
            new AppPrefs(app), () -> ApiVersion.values()[0]));
        repository = new LocationChoiceRepository(AppComponent.getComponent().getResourceApi());
        // The cast holds only while the converter turns that first element into a
        // HierarchySelectorField; any other element type makes setUp throw ClassCastException.
        field = (HierarchySelectorField) new FormElementConverter().convert(new MockDataProvider().filtersForm().getElements().get(0));
    }

    @Test public void pageLoaderFetchesEachSelectedLevelUnderItsParent() {
        // With no value set yet, the page loader yields an empty item list, so this check must
        // come before setValue.
        assertTrue(new FormPageLoader(field, repository, now, now).observe().blockingGet().isEmpty());
        // Picks id "3" on the first level and id "5" on the second.
        field.setValue(new HierarchySelectorField.HierarchyValue(Arrays.asList("3", "5")));

        ItemGroup group = new FormPageLoader(field, repository, now, now).observe().blockingGet();

        assertEquals("HierarchySelector - Vehicle details", group.title);
        ChildItem brand = group.items.get(0), model = group.items.get(1);
        // Each level item is named after the selection above it, with the root named "0", and its
        // parent holds that level's own selection. That gives the brand as ("0", "3") and the
        // model as ("3", "5").
        assertEquals(Arrays.asList("0", "3", "3", "5"), Arrays.asList(brand.name, brand.parent.key, model.name, model.parent.key));
        assertEquals("choice 4", brand.parent.label);
        // The model level lists all eight mock choices, and the first has the placeholder value
        // "Select model".
        assertEquals(8, model.children.size());
        assertEquals("Select model", model.children.get(0).value);

        // Only the deepest chip stays enabled; removing a level drops it and every level under it.
        List<Pair<FilterItem, Runnable>> chips = new FilterProviderRegistry().buildFilters(Collections.<FormField>singletonList(field));
        // Chip names are the field type followed by the selection id in brackets. isEnabled is
        // turned into a string with "" + so the whole list compares as strings.
        assertEquals(Arrays.asList("HIERARCHY_SELECTOR[3]", "false", "HIERARCHY_SELECTOR[5]", "true"), Arrays.asList(
            chips.get(0).first.name, "" + chips.get(0).first.isEnabled(), chips.get(1).first.name, "" + chips.get(1).first.isEnabled()));
        // Runs the removal action of the chip for level "3", the topmost one.
        chips.get(0).second.run();
        assertTrue(field.getValue().isEmpty());
    }

    @Test public void fieldsLoaderFetchesOneLevelAndTruncateLoaderCutsTheSelection() {
        // A PageRequest of 2 and "5" yields eight options; the assertion below reads the last one,
        // at index 7.
        List<SelectOption> options = new FieldsLoader(field, repository, now, now).observe(new PageRequest(2, "5")).blockingGet();
        assertEquals(8, options.size());
        assertEquals(Arrays.asList("7", "Select type"), Arrays.asList(options.get(7).key, options.get(7).value));

        field.setValue(new HierarchySelectorField.HierarchyValue(Arrays.asList("3", "5", "1")));
        // Truncating at "5" keeps only the selections before it, so ["3", "5", "1"] becomes ["3"].
        new TruncateLoader(field, now, now).observe("5").blockingAwait();
        assertEquals(Collections.singletonList("3"), field.getValue().selections);
        // An id absent from the selection leaves the selection as it is.
        new TruncateLoader(field, now, now).observe("9").blockingAwait();
        assertEquals(Collections.singletonList("3"), field.getValue().selections);
    }
}
