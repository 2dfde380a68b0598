package com.welvenor.android.adio.di;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvenor.android.adio.browse.addetails.AdDetailsActivity;
import com.welvenor.android.adio.browse.addetails.AdDetailsInitData;
import com.welvenor.android.adio.browse.categories.rootcategories.CategorySelectFragment;
import com.welvenor.android.adio.browse.search.SearchActivity;
import com.welvenor.android.adio.browse.filter.FilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProbeScreens {
    static void dump(String name, Activity a) {
        try { MockMode.waitFor(() -> false); } catch (AssertionError e) {}
        System.out.println("=== " + name + ": " + MockMode.texts(a.getWindow().getDecorView()));
    }

    @Test public void categories() {
        android.app.Application app = MockMode.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CategorySelectFragment()).commitNow();
        dump("categories", host);
        RecyclerView rv = host.findViewById(com.welvenor.android.adio.R.id.rv_categories);
        System.out.println("items " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()));
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            child.performClick();
            Intent next = Shadows.shadowOf(host).getNextStartedActivity();
            System.out.println("click " + i + " -> " + next);
            if (next != null && next.getComponent().getClassName().endsWith("AdResultsActivity")) {
                Activity results = Robolectric.buildActivity(com.welvenor.android.adio.browse.adresults.AdResultsActivity.class, next).setup().get();
                dump("results", results);
                return;
            }
        }
    }

    @Test public void search() {
        android.app.Application app = MockMode.start();
        Activity a = Robolectric.buildActivity(SearchActivity.class, SearchActivity.createIntent(app, "", false)).setup().get();
        dump("search", a);
    }

    @Test public void filter() {
        android.app.Application app = MockMode.start();
        Activity a = Robolectric.buildActivity(FilterActivity.class, FilterActivity.createIntent(app)).setup().get();
        dump("filter", a);
    }

    @Test public void details() {
        android.app.Application app = MockMode.start();
        Activity a = Robolectric.buildActivity(AdDetailsActivity.class, AdDetailsActivity.createIntent(app, new AdDetailsInitData("1"))).setup().get();
        dump("details", a);
    }
}
