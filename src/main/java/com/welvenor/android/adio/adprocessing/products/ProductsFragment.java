/*
 * Shows purchasable products in a swipeable pager, with loading, error and content states switched
 * by a view animator. One of the inject methods must run before onViewCreated, because that is
 * where the presenter is attached, and attachView starts loading at once. The presenter then calls
 * showLoading, then showProducts or showError, and close() when a plan is picked or the toolbar's
 * back icon is pressed. ProductsPagerAdapter builds one page per ProductItem and maps the selected
 * page back to the Product at the same index.
 */
package com.welvenor.android.adio.adprocessing.products;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pixplicity.multiviewpager.MultiViewPager;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.adio.utils.DrawableTinter;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.FontTextView;
import com.welvenor.android.adio.utils.ui.ViewPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import javax.inject.Inject;

public class ProductsFragment extends Fragment implements ProductsView {

    @BindView(R.id.view_animator)
    BetterViewAnimator viewAnimator;
    @BindView(R.id.products_view_pager)
    MultiViewPager productsPager;
    @BindView(R.id.circle_indicator)
    CirclePageIndicator circlePageIndicator;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    ProductsPresenter presenter;

    /**
     * Back navigation in the toolbar routes to presenter.onRetry(), which closes the screen; it
     * does not reload.
     */
    private View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onRetry();
        }
    };

    public static ProductsFragment newInstance() {
        return new ProductsFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // attachView triggers the first load, so the injected presenter must already be set here,
        // or this line throws a NullPointerException.
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.adio_products_fragment, container, false);
        // Views must be bound before the toolbar is touched below, since the toolbar field is
        // filled by this call.
        ButterKnife.bind(this, rootView);
        toolbar.setTitle(getString(R.string.adio_screen_title_products));
        toolbar.setNavigationOnClickListener(navigationClickListener);
        toolbar.setNavigationIcon(DrawableTinter.getTintedAppCompatDrawable(
                getContext(), R.drawable.adio_icn_back_arrow,
                R.color.adio_toolbar_back_arrow_icn_tint));
        return rootView;
    }

    /**
     * This injection is used when the fragment is hosted by AdProcessActivity, through that
     * activity's component.
     */
    public void injectIntoAdProcessActivity() {
        AdProcessActivity.component().inject(this);
    }

    /**
     * This injection is used when the fragment is hosted by ProductsFragmentActivity, through its
     * current component.
     */
    public void injectIntoProductsActivity() {
        ProductsFragmentActivity.getCurrentComponent().inject(this);
    }

    @OnClick(R.id.btn_retry)
    public void onRetryPressed() {
        // The retry button on the error layout reloads through the presenter, which shows the
        // loading state again.
        presenter.loadProducts();
    }

    @Override
    public void showError() {
        viewAnimator.setDisplayedChildId(R.id.error_layout);
    }

    @Override
    public void showLoading() {
        viewAnimator.setDisplayedChildId(R.id.progress_layout);
    }

    @Override
    public void showProducts(ProductsViewModel viewModel) {
        tvTitle.setText(viewModel.getTitle());
        viewAnimator.setDisplayedChildId(R.id.ll_content_container);
        List<ProductItem> products = viewModel.getProducts();
        List<Product> plans = viewModel.getPlans();
        // plans and products must line up by index, because the adapter picks
        // plans.get(currentItem) for a page built from products.get(position).
        productsPager.setAdapter(new ProductsPagerAdapter(getContext(), plans, products));
        // A limit of 50 keeps up to 50 pages on each side alive, so pages are rarely destroyed and
        // rebuilt while swiping.
        productsPager.setOffscreenPageLimit(50);
        circlePageIndicator.setViewPager(productsPager);
        // Every noted item moves the pager, so the last one wins: with items 1 and 3 noted, the
        // pager ends on 3. With none noted, it stays on the first page.
        for (int index = 0; index < products.size(); index++) {
            if (products.get(index).isNoted()) {
                productsPager.setCurrentItem(index);
            }
        }
    }

    @Override
    public void close() {
        // Inside AdProcessActivity only the overlay is hidden. In any other host the whole
        // activity finishes.
        if (getActivity() instanceof AdProcessActivity) {
            ((AdProcessActivity) getActivity()).hideOverlay();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Inner adapter that builds each page from a ProductItem. It keeps the view fields of the page
     * it bound last, and onClick() uses the pager's current item to choose a plan.
     */
    final class ProductsPagerAdapter extends ViewPagerAdapter {

        private final List<Product> plans;
        private List<ProductItem> products;
        private LayoutInflater inflater;

        public ProductsPagerAdapter(Context context, List<Product> plans, List<ProductItem> products) {
            this.plans = plans;
            this.products = products;
            inflater = LayoutInflater.from(context);
        }

        @OnClick(R.id.btn_select)
        public void onClick() {
            // The index comes from the pager, so a plans list shorter than products throws
            // IndexOutOfBoundsException for the later pages.
            presenter.onProductClick(
                    plans.get(productsPager.getCurrentItem()));
        }

        @BindView(R.id.tv_title)
        TextView title;

        @BindView(R.id.featured_text)
        TextView featuredText;

        @BindView(R.id.ll_features_container)
        LinearLayout llFeatures;

        @BindView(R.id.tv_price)
        FontTextView tvPrice;

        @BindView(R.id.tv_price_per_month)
        TextView tvPricePerMonth;

        @BindView(R.id.tv_discount_price)
        TextView tvDiscountPrice;

        @Override
        public View createView(final int position) {
            View itemView = inflater.inflate(R.layout.adio_product_view, productsPager, false);
            // Binding onto the adapter itself replaces the previous page's field values, so the
            // fields below refer only to this new page.
            ButterKnife.bind(this, itemView);
            ProductItem product = products.get(position);
            title.setText(product.getTitle());
            tvPrice.setText(product.getPrice());
            // The per-month field is filled with the discount price, and the discount field gets
            // the monthly price further down.
            tvPricePerMonth.setText(product.getDiscountPrice());
            // A featured product strikes through the normal price and enlarges it to 20.
            // tvDiscountPrice is made visible only in this branch, so for others it keeps whatever
            // visibility the layout gives it.
            if (product.isFeatured()) {
                tvPrice.setShouldShowStrike(true);
                tvPrice.setTextSize(20);
                tvPrice.setFont(4);
                tvDiscountPrice.setVisibility(View.VISIBLE);
                tvDiscountPrice.setText(product.getMonthlyPrice());
            }
            if (product.isNoteVisible()) {
                // The note title is parsed as HTML, so tags in it render as styled text.
                featuredText.setText(Html.fromHtml(product.getNoteTitle()));
                featuredText.setVisibility(View.VISIBLE);
            } else {
                featuredText.setVisibility(View.GONE);
            }
            List<String> features = product.getFeatures();
            // Each feature string becomes its own inflated text view, parsed as HTML, and is
            // appended to the container in list order; an empty list leaves the container empty.
            for (int index = 0; index < features.size(); index++) {
                String description = features.get(index);
                TextView descTextView = (TextView) inflater.inflate(R.layout.adio_feature_view, llFeatures, false);
                descTextView.setText(Html.fromHtml(description));
                llFeatures.addView(descTextView);
            }

            return itemView;
        }

        @Override
        public int getCount() {
            // One page per ProductItem; the plans list is not counted.
            return products.size();
        }
    }
}
