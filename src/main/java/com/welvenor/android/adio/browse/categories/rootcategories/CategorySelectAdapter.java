/*
 * Feeds a RecyclerView with category rows. addCategories appends items and signals only the
 * inserted range, and getItemViewType reads each item's view type. onCreateViewHolder uses that
 * type to pick a square or wide layout, and onBindViewHolder hands the item and the click listener
 * to the holder. getSpanSize lets a grid layout read the same type.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class CategorySelectAdapter extends RecyclerView.Adapter<CategorySelectItemViewHolder> {

    /**
     * Backing list, only appended to within this class; adapter positions index straight into it.
     */
    private final List<CategoryItem> items = new ArrayList<>();

    private final LayoutInflater inflater;
    /**
     * Passed unchanged into every view holder that onCreateViewHolder creates.
     */
    private final ImageLoader clickListener;
    private final CategorySelectItemViewHolder.Listener itemListener;

    CategorySelectAdapter(final Context context,
                          final ImageLoader imageLoader,
                          final CategorySelectItemViewHolder.Listener listener) {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = imageLoader;
        this.itemListener = listener;
    }

    @Override
    public CategorySelectItemViewHolder onCreateViewHolder(final ViewGroup parent,
                                                           final int viewType) {
        final View view;

        // View type 1, as returned by getItemViewType, gets the square layout; any other value
        // falls back to the standard layout.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.adio_browse_category_item_square, parent, false);
                break;
            default:
                view = inflater.inflate(R.layout.adio_browse_category_item, parent, false);
                break;
        }

        return new CategorySelectItemViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(final CategorySelectItemViewHolder holder,
                                 final int position) {
        holder.bind(items.get(position), itemListener);
    }

    @Override
    public int getItemViewType(final int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Items of view type 1 fill one span, all others take two.
    public int getSpanSize(final int position) {
        return items.get(position).getViewType() == 1 ? 1 : 2;
    }

    public void addCategories(final List<CategoryItem> items) {
        // Size is read before addAll so it marks the first new position: with 3 existing items and
        // 2 added, only positions 3 and 4 are notified, and earlier rows are not rebound.
        int oldSize = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(oldSize, items.size());
    }

}
