/*
 * Backs the horizontal strip: each image path is one item showing a thumbnail, and one more item
 * at the end is the add-more tile. Clicks reach the listener as a position to preview or as a
 * request for more images. The list changes only through insertImage, addImages and removeImage,
 * each of which updates the list and notifies RecyclerView of the exact range. The last holder
 * bound as the add-more tile is kept so its visibility can follow the item count.
 */
package com.welvenor.android.adio.adprocessing.images.editing.multicrop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.welvenor.android.adio.R;

import java.util.ArrayList;
import java.util.List;

public class ImageMultiCropAdapter extends RecyclerView.Adapter<ImageMultiCropAdapter.MultiCropViewHolder> {

    private Context context;
    private Picasso picasso;
    private List<String> images = new ArrayList<>();
    /**
     * The holder most recently bound as the add-more tile; it is null until that tile has been
     * bound once.
     */
    private AddMoreVisibility addMoreVisibility;
    private CropItemListener listener;

    public ImageMultiCropAdapter(Context context, Picasso picasso, List<String> images, CropItemListener listener) {
        this.context = context;
        this.picasso = picasso;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public MultiCropViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adio_multi_crop_item, parent, false);
        return new MultiCropViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Add 1 for "add more" button.
        return images.size() + 1;
    }

    @Override
    public void onBindViewHolder(MultiCropViewHolder holder, int position) {
        // Positions 0 to size-1 are images and position size is the add-more tile; with 3 images,
        // position 3 is the tile.
        if (position < images.size()) {
            holder.bindImage(images.get(position), listener);
        } else {
            holder.bindAddMore(listener);
            addMoreVisibility = holder;
        }
        updateAddMoreVisibility();
    }

    /**
     * The path goes in at position and later items shift right by one.
     */
    public void insertImage(int position, String path) {
        images.add(position, path);
        notifyItemInserted(position);
    }

    public void addImages(List<String> paths) {
        // New paths go after the current images and before the tile. For 3 images plus 2 new ones,
        // they are inserted at positions 3 and 4, moving the tile to 5.
        int position = images.size();
        images.addAll(paths);
        notifyItemRangeInserted(position, paths.size());
    }

    public void removeImage(int position) {
        images.remove(position);
        notifyItemRemoved(position);
        // Removal lowers the count, so the tile's visibility is checked again here.
        updateAddMoreVisibility();
    }

    private void updateAddMoreVisibility() {
        if (addMoreVisibility != null) {
            // getItemCount includes the tile, so the tile hides from 4 images (5 items) upward and
            // shows with 3 or fewer.
            if (getItemCount() > 4) {
                addMoreVisibility.hideAddMore();
            } else {
                addMoreVisibility.showAddMore();
            }
        }
    }

    public interface CropItemListener {
        void onPreviewImage(int position);

        void onAddMoreRequested();
    }

    interface AddMoreVisibility {
        void showAddMore();

        void hideAddMore();
    }

    /**
     * One holder type serves both item kinds; bindImage and bindAddMore set which of its two views
     * is visible.
     */
    final class MultiCropViewHolder extends RecyclerView.ViewHolder implements AddMoreVisibility {

        @BindView(R.id.iv_preview_image) ImageView imageView;
        @BindView(R.id.ll_add_more) LinearLayout addMore;

        private CropItemListener listener;

        public MultiCropViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.iv_preview_image) public void onPreviewImageClicked() {
            // getAdapterPosition gives the holder's current position, which stays correct after
            // inserts or removals made since binding.
            listener.onPreviewImage(getAdapterPosition());
        }

        @OnClick(R.id.ll_add_more) public void onAddNewImageClicked() {
            listener.onAddMoreRequested();
        }

        public void bindAddMore(CropItemListener listener) {
            this.listener = listener;
            imageView.setVisibility(View.GONE);
            addMore.setVisibility(View.VISIBLE);
        }

        public void bindImage(String path, CropItemListener listener) {
            // bindAddMore is reused to store the listener, then the visibility it set is reversed
            // to show the thumbnail.
            bindAddMore(listener);
            imageView.setVisibility(View.VISIBLE);
            addMore.setVisibility(View.GONE);
            // centerCrop fills the thumbnail view and trims any overflow, unlike the preview's
            // centerInside.
            picasso.load("file://" + path)
                    .placeholder(R.drawable.adio_placeholder_loading_image)
                    .error(R.drawable.adio_placeholder_error_image)
                    .fit()
                    .centerCrop()
                    .into(imageView);
        }

        @Override
        public void showAddMore() {
            addMore.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideAddMore() {
            addMore.setVisibility(View.GONE);
        }
    }
}
