/*
 * Shows a list of GalleryItem image paths as cropped thumbnails in a RecyclerView. Each holder is
 * inflated from one gallery-item layout and keeps the shared Picasso instance, so binding a row
 * only starts an image load from the item's path into its thumbnail. The item list is held by
 * reference, not copied, so changes to it show only after the caller notifies the adapter.
 */
package com.welvenor.android.adio.forms.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.images.GalleryItem;
import com.welvenor.android.adio.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {
  /**
   * Never null, because the constructor swaps a null list for an empty one, so getItemCount and
   * get need no null check.
   */
  private List<GalleryItem> items;
  private Picasso picasso;
  private Context context;

  public GalleryAdapter(Context context, Picasso picasso, List<GalleryItem> items) {
    this.context = context;
    this.picasso = picasso;
    this.items = items == null ? new ArrayList<>() : items;
  }

  // Adapter callback; delegates to the typed method below
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createImageViewHolder(parent, viewType);
  }

  public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
    final View view =
        LayoutInflater.from(context).inflate(R.layout.adio_form_element_gallery_item, parent, false);
    return new ImageViewHolder(picasso, view);
  }

  // Adapter callback; delegates to the typed method below
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindImageViewHolder((ImageViewHolder) holder, position);
  }

  public void bindImageViewHolder(ImageViewHolder holder, int position) {
    holder.bind(items.get(position));
  }

  @Override
  public int getItemCount() {
    // Row count is exactly the list size, so positions passed to bindImageViewHolder run from 0 to size
    // - 1.
    return items.size();
  }

  public static final class ImageViewHolder extends RecyclerView.ViewHolder {
    private Picasso picasso;

    private ImageView thumbnail;

    public ImageViewHolder(Picasso picasso, View view) {
      super(view);
      this.picasso = picasso;
      thumbnail = (ImageView) ViewFinder.findView(view, R.id.iv_gallery_item_thumbnail);
    }

    public void bind(GalleryItem item) {
      // fit() waits until the thumbnail has been measured and resizes to its bounds, and
      // centerCrop() then fills it and crops the overflow; Picasso cancels any earlier load into
      // the same ImageView, so a recycled holder does not end up with the previous row's image.
      picasso
          .load(item.getPath())
          .fit()
          .centerCrop()
          .into(thumbnail);
    }
  }
}
