/*
 * Fills a ListView with categories. Each row shows the category's display text, its ad count, and
 * an icon that Picasso loads from a URL built by ApiUtils. Rows are recycled through the view-tag
 * holder pattern. A newly inflated row gets a ViewHolder stored as its tag, and a reused row gets
 * its holder back from that tag.
 */
package com.welvenor.android.bolha.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.model.Category;
import com.welvenor.android.bolha.data.api.ApiUtils;
import com.welvenor.android.bolha.util.Fonts;

import java.text.NumberFormat;
import java.util.List;

public class CategoriesListAdapter extends BaseAdapter {
    private List<Category> categories;
    private LayoutInflater inflater;
    private Context context;

    public CategoriesListAdapter(final Context context,
                                 final List<Category> categories) {
        this.categories = categories;
        this.context = context;
        this.inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    @Override
    public Object getItem(final int position) {
        return this.categories.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Uses the category's own id, so the id reported by a list click identifies the category
        // rather than its position.
        return this.categories.get(position).getCategoryId();
    }

    @Override
    public View getView(final int position, final View view,
                        final ViewGroup parent) {
        final ViewHolder viewHolder;
        View rowView = view;
        // Only a fresh row is inflated; a recycled row already carries a holder in its tag, set in
        // this branch.
        if (rowView == null) {
            rowView = this.inflater.inflate(R.layout.categories_list_item, parent,
                    false);
            viewHolder = new ViewHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }
        final Category category = this.categories.get(position);

        viewHolder.title.setText(
                category.getDisplayText());

        // Both branches set visibility, so a recycled row that hid the count for one category
        // shows it again for the next. INVISIBLE, unlike GONE, keeps the count's space in the
        // layout.
        if (category.getNumberOfAds() == 0) {
            viewHolder.adsCount.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.adsCount.setText(
                    NumberFormat.getIntegerInstance().format(category.getNumberOfAds()));
            viewHolder.adsCount.setVisibility(View.VISIBLE);
        }
        // The icon is requested on every getView, recycled rows included, and Picasso replaces any
        // earlier request aimed at the same ImageView.
        Picasso.with(this.context)
                .load(ApiUtils
                        .buildImageUrl(category.getIcon(), 1))
                .into(viewHolder.iconImageView);
        return rowView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_category_title)
        TextView title;

        @BindView(R.id.iv_category_icon)
        ImageView iconImageView;

        @BindView(R.id.tv_category_ads_count)
        TextView adsCount;

        public ViewHolder(final View view) {
            ButterKnife.bind(this, view);
            // Typefaces are set once per holder, and recycled rows keep them.
            this.title.setTypeface(Fonts.medium);
            this.adsCount.setTypeface(Fonts.bold);
        }
    }
}
