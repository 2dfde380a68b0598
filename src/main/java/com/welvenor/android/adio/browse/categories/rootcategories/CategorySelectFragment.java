/*
 * Root category screen that shows categories in a two-column grid and carries out the navigation
 * the presenter picks for a tap. In onActivityCreated the fragment injects itself through Dagger,
 * binds to the presenter and asks for the first load once. The presenter then drives it through
 * showLoading, showCategories, hideLoading and showEmptyState. A tap goes from the item holder
 * through itemListener to presenter.onCategoryClicked, and selectCategory, navigateTo and openLink
 * do the navigation. An external application category is opened through its URI scheme, and if no
 * app handles it, a dialog offers the store and web links.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.browse.adresults.AdResultsActivity;
import com.welvenor.android.adio.browse.categories.subcategories.SubCategoriesActivity;
import com.welvenor.android.adio.common.image.ImageLoader;
import com.welvenor.android.adio.utils.ActivityExtensionsKt;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.LoadingImageView;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CategorySelectFragment extends Fragment implements CategorySelectContract.View2 {

    @Inject
    ImageLoader imageLoader;

    @Inject
    CategorySelectContract.Presenter presenter;

    @BindView(R.id.view_animator) BetterViewAnimator viewAnimator;
    @BindView(R.id.iv_loading_animation) LoadingImageView loadingView;
    @BindView(R.id.rv_categories) RecyclerView categoriesRecyclerView;
    @BindView(R.id.error_layout) LinearLayout errorLayout;

    private View selectedView;
    /**
     * True until the first load has been requested. Because it lives on the fragment instance,
     * rebuilding the view for the same instance does not request the data again.
     */
    private boolean loadPending = true;
    /**
     * selectedView holds the tapped image only while presenter.onCategoryClicked runs, so
     * selectCategory gets it as the shared element only when called during that call. It is then
     * cleared so no row view is kept.
     */
    private CategorySelectItemViewHolder.Listener itemListener = new CategorySelectItemViewHolder.Listener() {
        @Override
        public void onItemSelected(CategoryItem item, View anchorView) {
            selectedView = anchorView;
            presenter.onCategoryClicked(item);
            selectedView = null;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adio_browse_category_select, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must happen before presenter.bind, since presenter and imageLoader stay null
        // until then.
        DaggerCategorySelectComponent.builder()
                .component(AppComponent.getComponent())
                .build().inject(this);

        presenter.bind(this);

        if (loadPending) {
            presenter.onAddClicked();
            loadPending = false;
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds before the fragment is destroyed, so the presenter no longer holds it.
        presenter.unbind(this);

        super.onDestroy();
    }

    @Override
    public void showCategories(List<CategoryItem> categories) {
        // A new adapter and layout manager are built each time categories arrive, replacing
        // whatever the list showed before.
        CategorySelectAdapter categoriesAdapter = new CategorySelectAdapter(getContext(), imageLoader, itemListener);
        categoriesAdapter.addCategories(categories);

        // Two spans per row; the adapter decides for each position how many of the two spans the
        // cell takes.
        GridLayoutManager rvLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        rvLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return categoriesAdapter.getSpanSize(position);
            }
        });

        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // relayout of its parent.
        categoriesRecyclerView.setHasFixedSize(true);
        categoriesRecyclerView.setLayoutManager(rvLayoutManager);
        categoriesRecyclerView.setAdapter(categoriesAdapter);
    }

    @Override
    public void hideLoading() {
        // BetterViewAnimator shows the child with the given id; these three methods switch between
        // the list, the progress layout and the error layout.
        viewAnimator.setDisplayedChildId(R.id.rv_categories);
    }

    @Override
    public void showLoading() {
        viewAnimator.setDisplayedChildId(R.id.progress_layout);
        // The loading animation restarts each time the progress layout is shown.
        loadingView.restart();
    }

    @Override
    public void showEmptyState() {
        viewAnimator.setDisplayedChildId(R.id.error_layout);
    }

    @Override
    public void navigateTo(BrowseInstance.Params params) {
        startActivity(AdResultsActivity.createIntent(getActivity(), params));
    }

    @Override
    public void openLink(String url) {
        ActivityExtensionsKt.openUrl(getActivity(), url);
    }

    @Override
    public void navigateTo(CategoryItem item) {
        // Launches whatever app handles the category's URI scheme; if none is installed,
        // ActivityNotFoundException leads to the dialog instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getExternalApplication().getUriScheme())));
        } catch (ActivityNotFoundException e) {
            showExternalAppDialog(item);
        }
    }

    /**
     * The title comes from alertTitle, the positive button opens the Play store URL and the
     * negative button opens the category's external URL, each as ACTION_VIEW. An exception while
     * building the dialog is logged (JsonSyntaxException as an error with its trace, others as a
     * warning), and no dialog appears.
     */
    private void showExternalAppDialog(CategoryItem item) {
        try {
            CharSequence positiveButton = item.getExternalApplication().getStoreButtonTitle();
            DialogInterface.OnClickListener positiveListener = (dialog, which) -> startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(item.getExternalApplication().getGooglePlayUrl())));

            CharSequence negativeButton = item.getExternalApplication().getWebButtonTitle();
            DialogInterface.OnClickListener negativeListener = (dialog, which) -> startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(item.getExternalUrl())));

            new AlertDialog.Builder(getActivity())
                    .setTitle(item.getExternalApplication().getAlertTitle())
                    .setPositiveButton(positiveButton, positiveListener)
                    .setNegativeButton(negativeButton, negativeListener)
                    .show();
        } catch (JsonSyntaxException e) {
            Timber.e(e);
        } catch (Exception e) {
            Timber.w("Error when trying to open external application activity.");
        }
    }

    @OnClick(R.id.btn_retry)
    public void onRetryPressed() {
        presenter.retry();
    }

    @Override
    public void selectCategory(CategoryItem resultItem) {
        // The tapped image from selectedView is paired with the transition name from resources to
        // build the scene transition options for the subcategories screen.
        Intent intent = SubCategoriesActivity.createIntent(getContext(), resultItem);
        Pair<View, String> pair = Pair.create(selectedView, getString(R.string.adio_category_image_transition_name));
        List<Pair<View, String>> pairs = new ArrayList<>(1);
        pairs.add(pair);

        startActivity(intent, ActivityExtensionsKt.makeSceneTransitionOptions(getActivity(), pairs).toBundle());
    }
}
