/*
 * Shows the home screen's category list. When the view is created, it requests the top-four and
 * first-level categories together and combines both responses into one holder. On the main thread
 * it then fills a list whose header holds four top-category buttons. Tapping a button or a list
 * row opens a web screen for that category's URI. The host activity must implement
 * CategoriesListener to receive load errors, and the one subscription field is replaced on each
 * load and cancelled when the view is destroyed.
 */
package com.welvenor.android.bolha.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.di.AppComponent;
import com.welvenor.android.bolha.logging.PageName;
import com.welvenor.android.bolha.logging.XitiTracker;
import com.welvenor.android.bolha.model.Category;
import com.welvenor.android.bolha.ui.adapters.CategoriesListAdapter;
import com.welvenor.android.bolha.ui.widget.TopCategoryButton;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class CategoriesFragment extends BaseFragment
        implements AdapterView.OnItemClickListener {

    @Inject XitiTracker analyticsTracker;
    @Inject ApiService apiService;

    @BindView(R.id.lv_categories) ListView lvCategories;
    @BindView(R.id.pb_main) ProgressBar progressBarMain;

    /**
     * Set in onNext and read by bindCategories and onItemClick, so both rely on a load having
     * finished.
     */
    private CategoriesData categories;
    /**
     * Cast from the host in onAttach and cleared in onDetach, so it is null while the fragment is
     * detached.
     */
    private CategoriesListener listener;
    /**
     * Starts empty so loadCategories and onDestroyView can call unsubscribe before any load
     * without a null check.
     */
    private Subscription subscription = Subscriptions.empty();

    /**
     * Kept so the next bind can remove the previous header before adding a new one.
     */
    private View headerView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.categories_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // Called after ButterKnife.bind because bindCategories writes to lvCategories and
        // progressBarMain.
        reloadCategories();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement CategoriesListener.
        listener = (CategoriesListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        analyticsTracker.trackPage(PageName.HOME_SCREEN);
        analyticsTracker.trackLevel(33);
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a pending load from reaching bindCategories after the bound views
        // are gone.
        subscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public void reloadCategories() {
        loadCategories();
    }

    public void loadCategories() {
        // zip pairs one emission from each call into a single CategoriesData, so nothing is
        // emitted unless both requests succeed, and an error from either goes to onError.
        Observable<CategoriesData> zipped = Observable.zip(apiService.getTop4CategoriesObservable(),
                apiService.getFirstLevelCategoriesObservable(),
                (topResponse, firstLevelResponse) -> new CategoriesData(topResponse
                        .getResponse().getData(), firstLevelResponse.getResponse().getData()));

        // Cancels any load still running so two responses cannot bind over each other.
        subscription.unsubscribe();
        subscription = zipped
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CategoriesData>() {
                    @Override
                    public void onNext(CategoriesData categoriesData) {
                        // Only stores the data; the views are filled in onCompleted once the
                        // zipped stream ends.
                        setCategories(categoriesData);
                    }

                    @Override
                    public void onCompleted() {
                        bindCategories();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that arrive while the fragment is detached are dropped.
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    public void setCategories(CategoriesData categoriesData) {
                        categories = categoriesData;
                    }
                });
    }

    private void bindCategories() {
        // Removing the old header first keeps repeated loads from stacking headers above the list.
        if (headerView != null) {
            lvCategories.removeHeaderView(headerView);
        }

        headerView = getActivity().getLayoutInflater().inflate(R
                .layout.top_categories_header, null);

        TopCategoryButton tcb1 = (TopCategoryButton) headerView.findViewById(R.id.tcb_1);
        TopCategoryButton tcb2 = (TopCategoryButton) headerView.findViewById(R.id.tcb_2);
        TopCategoryButton tcb3 = (TopCategoryButton) headerView.findViewById(R.id.tcb_3);
        TopCategoryButton tcb4 = (TopCategoryButton) headerView.findViewById(R.id.tcb_4);

        // Needs at least four entries in topCategories, with indexes 0 to 3 mapped to tcb_1 to
        // tcb_4.
        tcb1.setCategory(categories.topCategories.get(0));
        tcb2.setCategory(categories.topCategories.get(1));
        tcb3.setCategory(categories.topCategories.get(2));
        tcb4.setCategory(categories.topCategories.get(3));

        tcb1.setOnClickListener(new CategoryClickListener(categories.topCategories.get(0)));
        tcb2.setOnClickListener(new CategoryClickListener(categories.topCategories.get(1)));
        tcb3.setOnClickListener(new CategoryClickListener(categories.topCategories.get(2)));
        tcb4.setOnClickListener(new CategoryClickListener(categories.topCategories.get(3)));

        // Passing false for isSelectable stops the header from acting as a clickable row, while
        // its buttons still handle their own taps.
        lvCategories.addHeaderView(headerView, null, false);

        CategoriesListAdapter adapter = new CategoriesListAdapter(getActivity(),
                categories.firstLevelCategories);

        lvCategories.setAdapter(adapter);
        lvCategories.setOnItemClickListener(this);

        progressBarMain.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        // Position 0 is the top categories header
        int idx = position - 1;

        // For example, the first adapter row arrives as position 1 and maps to
        // firstLevelCategories index 0.
        Category clickedCategory = categories.firstLevelCategories.get(idx);

        String url = "http://m2.marketplace.example/" + clickedCategory.getCategoryUri();

        Intent intent = LegacyWebActivity.createIntent(getActivity(), clickedCategory.getDisplayText(), url);
        startActivity(intent);
    }

    public interface CategoriesListener {
        void onError(Throwable t);
    }

    /**
     * Carries both lists through zip as one emission.
     */
    private static class CategoriesData {
        public List<Category> topCategories;
        public List<Category> firstLevelCategories;

        private CategoriesData(List<Category> topCategories,
                List<Category> firstLevelCategories) {
            this.topCategories = topCategories;
            this.firstLevelCategories = firstLevelCategories;
        }
    }

    /**
     * Holds the category captured when the header was built, so each button opens its own page.
     */
    private class CategoryClickListener implements View.OnClickListener {
        private final Category category;

        public CategoryClickListener(Category category) {
            this.category = category;
        }

        @Override
        public void onClick(View v) {
            String url = "http://m2.marketplace.example/" + category.getCategoryUri();

            Intent intent = LegacyWebActivity.createIntent(getActivity(), category.getDisplayText(), url);
            startActivity(intent);
        }
    }
}
