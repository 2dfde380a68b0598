/*
 * Hosts the subcategory picker screen. It reads the parent CategoryItem from its launch intent,
 * builds its component and injects itself, then binds views, loads the category image and binds
 * the presenter. Selector events, menu and back presses go to the presenter. The presenter in turn
 * drives the selector, opens ad results or a URL, or closes the screen through the View methods.
 * The presenter stays bound from onCreate to onDestroy.
 */
package com.welvenor.android.adio.browse.categories.subcategories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.browse.adresults.AdResultsActivity;
import com.welvenor.android.adio.browse.categories.rootcategories.CategoryItem;
import com.welvenor.android.adio.categoriespicker.Category;
import com.welvenor.android.adio.categoriespicker.CategoriesSelector;
import com.welvenor.android.adio.categoriespicker.CategoryNode;
import com.welvenor.android.adio.common.BaseActivity;
import com.welvenor.android.adio.common.image.ImageLoader;
import com.welvenor.android.adio.common.image2.ImagePresentable;
import com.welvenor.android.adio.utils.ActivityExtensionsKt;

import javax.inject.Inject;

public class SubCategoriesActivity extends BaseActivity implements SubCategoriesContract.View,
        CategoriesSelector.SelectorListener {
    /**
     * Intent extra key shared by createIntent and readExtras; the value is read back as a
     * Parcelable CategoryItem.
     */
    private static final String EXTRA_CATEGORY = "category_extra";

    @Inject SubCategoriesContract.Presenter presenter;
    @Inject ImageLoader imageLoader;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.iv_category_image) ImageView categoryImageView;
    @BindView(R.id.categories_selector) CategoriesSelector categoriesSelector;
    private CategoryItem category;

    /**
     * The screen must be launched with this intent, because readExtras throws if the extra is
     * absent.
     */
    public static Intent createIntent(final Context context,
                                      final CategoryItem category) {
        final Intent intent = new Intent(context, SubCategoriesActivity.class);
        intent.putExtra(EXTRA_CATEGORY, category);
        return intent;
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.adio_activity_subcategories);
        supportPostponeEnterTransition();
        // ButterKnife.bind must follow setContentView, because it looks up the bound views in the
        // inflated layout.
        ButterKnife.bind(this);

        setupToolbarTitleResWithBack(toolbar,
                R.string.adio_screen_title_browse_subcategories,
                true);
        categoriesSelector.setListener(this);
        // category is non-null here only if inject, which calls readExtras, has already run.
        final ImagePresentable image = category.getImage();
        image.setAppearAnimationEnabled(false);
        // Both outcomes start the postponed enter transition, so it runs even when the image fails
        // to load.
        imageLoader.load(categoryImageView, image, new ImageLoader.LoadListener() {
            @Override public void onSuccess() {
                supportStartPostponedEnterTransition();
            }

            @Override public void onFailure() {
                supportStartPostponedEnterTransition();
            }
        });

        // Placed after the selector has been bound and given its listener, because the presenter's
        // View calls act on that selector.
        presenter.bind(this);
    }

    @Override protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from ad results tracks the screen again.
        presenter.trackScreen();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean result;
        // The toolbar's home arrow goes through the presenter, like the hardware back key, so both
        // are tracked before the screen closes.
        switch (item.getItemId()) {
            case android.R.id.home:
                presenter.onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.unbind(this);
    }

    @Override protected void onActivityResult(final int requestCode,
                                              final int resultCode,
                                              final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is used only by openAdResults for expandable categories. Returning from
        // those results pops a category off the presenter's stack, for example from [root, A] back
        // to [root]; the root itself is never popped.
        if (requestCode == 1) {
            presenter.popCategory();
        }
    }

    /**
     * readExtras must run first, because the module is built from the category it reads.
     */
    @Override protected void inject() {
        readExtras();
        DaggerSubCategoriesComponent.builder()
                .appComponent(AppComponent.getComponent())
                .subCategoriesModule(new SubCategoriesModule(category))
                .build()
                .inject(this);
    }

    @Override public void onCategoryAnimatedIn(final Category category) {
        presenter.categoryAnimatedIn(category);
    }

    @Override public void onCategoryUnsupported(final Category category) {
        presenter.categoryUnsupported(category);
    }

    @Override public void onLevelChanged(final Category category) {
        presenter.levelChanged(category);
    }

    @Override public void onRetryRequested() {
        presenter.retry();
    }

    @Override public void onCategoryChosen(final Category category) {
        presenter.categoryChosen(category);
    }

    @Override public void showCategory(final com.welvenor.android.adio.categoriespicker.Category category) {
        categoriesSelector.setup(category);
    }

    @Override public void updateLevels(final CategoryNode rootNode) {
        categoriesSelector.updateLastLevel(rootNode);
    }

    @Override public void showError() {
        categoriesSelector.showError();
    }

    @Override public void closeScreen() {
        // Calls the superclass back handling directly. Calling this class's onBackPressed would go
        // back through the presenter, which calls closeScreen again, and loop.
        super.onBackPressed();
    }

    @Override public void openAdResults(final boolean isExpandable, final BrowseInstance.Params params) {
        final Intent intent = AdResultsActivity.createIntent(this, params);
        // Expandable categories are started for a result so that their return can be caught in
        // onActivityResult.
        if (isExpandable) {
            startActivityForResult(intent, 1);
        } else {
            startActivity(intent);
        }
    }

    @Override public void openUrl(final String urlFromServer) {
        ActivityExtensionsKt.openUrl(this, urlFromServer);
    }

    private void readExtras() {
        final Intent intent = getIntent();
        if (!intent.hasExtra(EXTRA_CATEGORY)) {
            // Without the extra there is no category to build the module from, so the screen fails
            // at once.
            throw new IllegalStateException("Activity started without necessary extras!");
        }
        category = intent.getParcelableExtra(EXTRA_CATEGORY);
    }
}
