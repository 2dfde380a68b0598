/*
 * Pairs the screen's two roles. The presenter calls View methods to show the category, its child
 * levels or an error, or to leave for ad results, a URL or back. The activity forwards selector
 * callbacks, retry, back presses and result returns to Presenter methods; bind and unbind come
 * from ViewBinder.
 */
package com.welvenor.android.adio.browse.categories.subcategories;

import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.categoriespicker.CategoryNode;
import com.welvenor.android.adio.common.mvp.ViewBinder;

public interface SubCategoriesContract {
    interface View {
        void showCategory(com.welvenor.android.adio.categoriespicker.Category category);

        void updateLevels(CategoryNode node);

        void showError();

        void closeScreen();

        void openAdResults(boolean isExpandable, BrowseInstance.Params params);

        void openUrl(String urlFromServer);
    }

    interface Presenter extends ViewBinder<SubCategoriesContract.View> {

        void categoryAnimatedIn(com.welvenor.android.adio.categoriespicker.Category category);

        void retry();

        void categoryUnsupported(com.welvenor.android.adio.categoriespicker.Category category);

        void levelChanged(com.welvenor.android.adio.categoriespicker.Category category);

        void categoryChosen(com.welvenor.android.adio.categoriespicker.Category category);

        void popCategory();

        void trackScreen();

        void onBackPressed();
    }
}
