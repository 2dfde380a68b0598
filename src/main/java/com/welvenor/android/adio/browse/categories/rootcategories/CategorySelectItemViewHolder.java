/*
 * One cell of the root category grid. bind fills the title, subtitle and image from a CategoryItem
 * and stores the item and the listener. A tap on the cell root reports them back along with the
 * image view, which the receiver can use as a shared element.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.common.image.ImageLoader;

class CategorySelectItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_category_image)
    ImageView categoryImage;

    @BindView(R.id.tv_category_name)
    TextView categoryName;

    @BindView(R.id.tv_category_number_of_ads)
    TextView categoryNumberOfAds;

    private CategoryItem category;
    private Listener listener;
    private ImageLoader imageLoader;

    CategorySelectItemViewHolder(View view, ImageLoader imageLoader) {
        super(view);
        this.imageLoader = imageLoader;
        ButterKnife.bind(this, view);
    }

    /**
     * Reports the item stored by the last bind, with the image view as anchor; bind must have run
     * first, since listener starts out null.
     */
    @OnClick(R.id.fl_root)
    public void onCategorySelected() {
        listener.onItemSelected(category, categoryImage);
    }

    public void bind(CategoryItem category, Listener listener) {
        // The category id becomes the image's transition name, so each row's image carries a
        // different name.
        ViewCompat.setTransitionName(categoryImage, category.getId());

        categoryName.setText(category.getTitle());
        categoryNumberOfAds.setText(category.getSubtitle());
        this.category = category;
        this.listener = listener;
        imageLoader.load(categoryImage, category.getImage());
    }

    public interface Listener {
        void onItemSelected(CategoryItem item, View view);

        /**
         * A listener that ignores selections, for callers that need a non-null listener.
         */
        Listener DEFAULT = (item, view) -> {
            // no-op
        };
    }
}
