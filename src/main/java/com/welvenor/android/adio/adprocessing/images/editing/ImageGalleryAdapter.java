/*
 * Binds gallery file paths to grid cells, loads thumbnails with Picasso and tracks which positions
 * are selected. Clicking a cell toggles that position within the limit, rebinds every cell and
 * reports the new count and the limit to the SelectionListener. getSelectedPaths walks all
 * positions in list order, so the result follows gallery order.
 */
package com.welvenor.android.adio.adprocessing.images.editing;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ViewFinder;

import java.util.ArrayList;

public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ImageViewHolder> {

    private Context context;
    private Picasso imageLoader;
    private ArrayList<String> imagePaths;
    /**
     * Keyed by adapter position, and a missing key reads as false. The positions stay valid only
     * because the adapter never changes imagePaths.
     */
    private SparseBooleanArray selectedItems;
    private SelectionListener listener;
    private int selectionLimit;

    public ImageGalleryAdapter(final Context context,
                               Picasso imageLoader,
                               ArrayList<String> imagePaths,
                               int selectionLimit,
                               SelectionListener listener) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.imagePaths = imagePaths;
        this.listener = listener;
        this.selectedItems = new SparseBooleanArray();
        this.selectionLimit = selectionLimit;
        // Reports the starting count so the counter shows "0 / limit" before any tap.
        listener.onSelectionChanged(0, selectionLimit);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.adio_image_gallery_item, parent, false);

        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        holder.bind(imagePaths.get(position), imageLoader, selectedItems.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID.
        return position;
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    /**
     * Scans every position, so each call costs time in proportion to the gallery size. onClick
     * calls it twice per tap.
     */
    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> selected = new ArrayList<>();

        for (int i = 0; i < imagePaths.size(); i++) {
            if (selectedItems.get(i)) {
                selected.add(imagePaths.get(i));
            }
        }
        return selected;
    }

    public interface SelectionListener {
        void onSelectionChanged(int newSelectionCount, int maxSelectionCount);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private CheckBox checkBox;
        private View overlay;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = ViewFinder.findView(itemView, R.id.iv_gallery_image);
            checkBox = ViewFinder.findView(itemView, R.id.cb_image_selector);
            overlay = ViewFinder.findView(itemView, R.id.gallery_image_overlay);
        }

        public void bind(String imagePath, Picasso imageLoader, boolean checked) {

            // The holder itself handles taps on the image and resolves its row through
            // getAdapterPosition.
            imageView.setOnClickListener(this);

            imageLoader.load("file://" + imagePath)
                    .placeholder(R.drawable.adio_placeholder_loading_image)
                    .error(R.drawable.adio_placeholder_error_image)
                    .fit()
                    .centerCrop()
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);

            checkBox.setChecked(checked);
            // INVISIBLE rather than GONE keeps each cell's layout the same whether or not it is
            // selected.
            checkBox.setVisibility(checkBox.isChecked() ? View.VISIBLE : View.INVISIBLE);
            overlay.setVisibility(checkBox.isChecked() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onClick(final View v) {
            // The checkbox mirrors selectedItems as of the last bind, so it reflects this cell's
            // current selection.
            boolean checked = checkBox.isChecked();
            // deselecting is always allowed, selecting only while below the limit
            if (getSelectedPaths().size() < selectionLimit || checked) {
                // Deselecting stores false instead of removing the key, which reads the same.
                // Example with a limit of 10 and 10 already selected: tapping an unselected cell
                // fails 10 < 10 and is ignored, while tapping a selected cell writes false and the
                // count drops to 9.
                selectedItems.put(getAdapterPosition(), !checked);
                // Rebinding every cell refreshes its checkbox and overlay from selectedItems.
                ImageGalleryAdapter.this.notifyDataSetChanged();
                listener.onSelectionChanged(getSelectedPaths().size(), selectionLimit);
            }
        }
    }

}
