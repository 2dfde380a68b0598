package com.welvenor.android.bolha.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.welvenor.android.bolha.R;

/**
 * A base adapter to support client response pagination. Pagination is carried out on request.
 */
public abstract class PaginatedBaseAdapter extends BaseAdapter {

    /**
     * A page request asks for currentPage + 1; nextPage or setCurrentPage must move it on, or the
     * same page is requested again.
     */
    private int currentPage = 1;
    private int pageSize = 1;
    /**
     * Distance, in rows from the paging edge, of the row whose binding triggers a page request.
     */
    private int prefetchOffset = 1;

    private PageRequestListener pageListener;
    private ListView listView;
    private boolean loading = false;

    /**
     * Footer container view to display loading view.
     */
    private FrameLayout footerContainer;
    private boolean footerAdded = false;

    /**
     * View to show that bottom loading is in progress.
     */
    private View loadingView;

    /**
     * Decides whether the loading row is a list footer (DOWN) or header (UP).
     */
    private PaginationMode mode;

    public PaginatedBaseAdapter(final Context context) {
        this(context, PaginationMode.PAGINATION_DOWN);
    }

    public PaginatedBaseAdapter(final Context context, final PaginationMode mode) {
        this.mode = mode;
        this.footerContainer = new FrameLayout(context);
        this.footerContainer.setLayoutParams(
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so layout_ attributes on the row's root are not applied; the
        // container's parameters govern its size.
        this.loadingView = inflater.inflate(R.layout.pagination_loading_row, null);
    }

    /**
     * Final so every subclass goes through the page trigger; subclasses build their rows in
     * createView.
     */
    @Override
    public final View getView(final int position, final View view, final ViewGroup parent) {
        final View convertView = this.createView(position, view, parent);

        // Trigger row: with DOWN, 20 rows and offset 1 give row 19, the last one; with UP it is
        // row 1. A request fires only while loading is true, and again on each rebind of that row
        // until the page changes.
        final int pos = mode == PaginationMode.PAGINATION_DOWN ? getCount() - prefetchOffset : prefetchOffset;
        if (position == pos && this.loading && this.pageListener != null) {
            this.pageListener.onPageRequested(this.currentPage + 1);
        }

        return convertView;
    }

    public abstract View createView(int position, View convertView, ViewGroup parent);

    /**
     * Set listener to be notified when next page is requested.
     */
    public void setPageListener(final PageRequestListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Attach this instance of adapter to a list view.
     */
    public void attachToList(final ListView listView) {
        // Removing first keeps repeated attach calls from adding the container twice.
        this.listView = listView;
        if (mode == PaginationMode.PAGINATION_DOWN) {
            this.listView.removeFooterView(this.footerContainer);
            this.listView.addFooterView(this.footerContainer);
        } else if (mode == PaginationMode.PAGINATION_UP) {
            this.listView.removeHeaderView(this.footerContainer);
            this.listView.addHeaderView(this.footerContainer);
        }
    }

    /**
     * Set page size.
     */
    public void setPageSize(final int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Next page has been loaded so increment the current page count.
     */
    public void nextPage() {
        this.currentPage++;
    }

    /**
     * Set the current page.
     */
    public void setCurrentPage(final int page) {
        this.currentPage = page;
    }

    /**
     * Set the loading flag. When this is true pagination is in progress.
     */
    public void setLoading(final boolean loading) {
        if (loading) {
            this.showLoading();
        } else {
            this.hideLoading();
        }
    }

    /**
     * Hide the loading view.
     */
    public void hideLoading() {
        this.loading = false;
        if (this.footerContainer != null && this.loadingView != null) {
            // Clearing footerAdded lets the next showLoading put the loading view back.
            this.footerContainer.removeAllViews();
        }
        this.footerAdded = false;
    }

    /**
     * Show the loading view.
     */
    public void showLoading() {
        this.loading = true;
        // footerAdded guards against adding loadingView a second time, which would throw because a
        // view can have only one parent.
        if (!this.footerAdded && this.footerContainer != null && this.loadingView != null) {
            this.footerContainer.addView(this.loadingView);
            this.footerAdded = true;
        }
    }

    /**
     * Types of pagination. To view next page user should either scroll top or bottom.
     */
    public enum PaginationMode {
        PAGINATION_DOWN,
        PAGINATION_UP
    }

    /**
     * Interface to be notified when next page is requested by user.
     */
    public interface PageRequestListener {

        void onPageRequested(int nextPage);
    }
}
