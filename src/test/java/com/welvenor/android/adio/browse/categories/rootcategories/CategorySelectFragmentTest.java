/*
 * Hosts CategorySelectFragment in a bare AppCompatActivity and replaces its categories with three
 * built by item and mapped through CategoryMapper and CategoryItemMapper, then taps each one. A
 * leaf opens AdResultsActivity with browse params, and a non-leaf with a link opens that link. A
 * category whose meta names an external app that cannot be launched shows an alert, whose positive
 * button opens the store link. TestSdk.nextIntent reads each started intent in turn, so every
 * check takes the intent of the tap just before it.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvenor.android.adio.TestSdk;
import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.browse.adresults.AdResultsActivity;
import com.welvenor.android.adio.browse.categories.CategoryData;
import com.welvenor.android.adio.browse.categories.CategoryHierarchyItem;
import com.welvenor.android.adio.browse.categories.CategoryMapper;
import com.welvenor.android.adio.forms.model.FormMode;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The root categories' branches, the categories mapped from hierarchy items as the repository
 * maps them: an external app before its web link, a link, a leaf's results (subcategories: MockModeScreensTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CategorySelectFragmentTest {

    @Test public void aCategoryOpensItsAppOrElseItsStoreItsLinkOrItsResults() throws Exception {
        Application app = TestSdk.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategorySelectFragment fragment = new CategorySelectFragment();
        // commitNow attaches the fragment synchronously, so its view exists before showCategories
        // is called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits for the fragment's own first categories, so a late load does not overwrite the
        // three shown next.
        TestSdk.showsText(host, "Category title 2");
        // Meta in the shape that CategoryMeta reads: the app's name, store link and uri scheme,
        // plus the alert's title, message and button titles.
        String jobsApp = "{\"externalApplication\": {\"name\": \"Jobs\", \"googlePlayURL\": \"market://details?id=jobs\","
            + " \"uriSchemeAndroid\": \"jobs://open\", \"alertTitle\": \"Get the jobs app\", \"alertMessage\": \"\","
            + " \"storeButtonTitle\": \"Store\", \"webButtonTitle\": \"Web\"}}";
        fragment.showCategories(CategoryItemMapper.toCategoryItems(CategoryMapper.toCategories(Arrays.asList(
            item("7", "Jobs", false, "https://jobs.example/", jobsApp),
            item("8", "Services", false, "https://services.example/", null),
            item("9", "Free stuff", true, "", null)))));

        TestSdk.click(TestSdk.showsText(host, "Free stuff"), "Free stuff");
        Intent results = TestSdk.nextIntent(host);
        assertEquals(AdResultsActivity.class.getName(), results.getComponent().getClassName());
        // The browse params are the intent's only extra, so the value of its first key is compared
        // with params for category 9 and no term.
        assertEquals(new BrowseInstance.Params(new CategoryData("9", "Free stuff"), null, FormMode.BROWSE),
            results.getExtras().get(results.getExtras().keySet().iterator().next()));

        TestSdk.click(host, "Services");
        // Services has a link and no meta, so the tap opens its link as the intent's data.
        assertEquals("https://services.example/", TestSdk.nextIntent(host).getDataString());

        // With activity checking on, starting an intent that no activity handles throws, so the
        // app's uri scheme fails to open and the alert appears. Checking is turned off again so
        // that the store intent is recorded instead of rejected.
        shadowOf(app).checkActivities(true);
        TestSdk.click(host, "Jobs");
        shadowOf(app).checkActivities(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(TestSdk.find(dialog.getWindow().getDecorView(), "Get the jobs app"));
        // The positive button opens the store link given in the meta.
        TestSdk.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("market://details?id=jobs", TestSdk.nextIntent(host).getDataString());
    }

    private static CategoryHierarchyItem item(String id, String title, boolean leaf, String link, String meta) throws Exception {
        CategoryHierarchyItem item = new CategoryHierarchyItem();
        item.setId(id);
        item.setTitle(title);
        item.setParentCategoryId("0");
        item.setLeaf(leaf);
        // Every item is listable exactly when it is not a leaf, so only the leaf goes straight to
        // results.
        item.setListable(!leaf);
        item.setExternalUrl(link);
        if (meta != null) {
            // Jackson parses the JSON into CategoryMeta, and items without meta leave it unset.
            item.setMeta(new ObjectMapper().readValue(meta, CategoryHierarchyItem.CategoryMeta.class));
        }
        return item;
    }
}
