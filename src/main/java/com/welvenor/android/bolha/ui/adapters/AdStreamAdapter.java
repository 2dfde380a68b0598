/*
 * Shows a list of ad summaries in a RecyclerView, each row with a title, a price and a remote
 * image loaded through the supplied Picasso instance. The adapter keeps the list it was given
 * rather than a copy, so the caller's changes to that list appear once the caller notifies the
 * adapter. Each ViewHolder binds its views with ButterKnife when it is created. On every bind it
 * receives the adapter's click listener, which it calls with the row's adapter position when the
 * row is tapped. The image view's height ratio is set before the load starts, so each row has its
 * final size before the bitmap arrives.
 */
package com.welvenor.android.bolha.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.model.AdSummary;
import com.welvenor.android.bolha.model.Image;
import com.welvenor.android.bolha.util.Fonts;
import com.welvenor.android.bolha.ui.widget.DynamicHeightImageView;

import timber.log.Timber;

import java.util.List;

public class AdStreamAdapter extends RecyclerView.Adapter<AdStreamAdapter.ViewHolder> {

    private List<AdSummary> items;
    private Picasso imageLoader;
    private LayoutInflater inflater;
    private ViewHolder.ItemClickListener itemClickListener;

    public AdStreamAdapter(final Context context, final List<AdSummary> items, final Picasso imageLoader,
                           final ViewHolder.ItemClickListener itemClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.imageLoader = imageLoader;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = this.inflater.inflate(R.layout.ad_stream_item,
                parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The listener is set on every bind rather than in onCreateViewHolder, so every holder,
        // new or recycled, has one before it can be tapped.
        holder.setItemClickListener(this.itemClickListener);
        final AdSummary adSummary = this.items.get(position);
        holder.titleTextView.setText(adSummary.getTitle());
        holder.priceTextView.setText(adSummary.getPriceDisplay());
        // Setting the ratio before the Picasso request lets the view reserve its height while the
        // image is still loading and also when the load fails.
        holder.adImageView.setHeightRatio(this.calculateAspectRatio(adSummary.getImage()));
        this.imageLoader.load(adSummary.getImage().getUrl())
                .into(holder.adImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        // Failures are only logged; no placeholder or retry is configured here.
                        Timber.d("Error loading image.");
                    }
                });
    }

    @Override
    public long getItemId(final int position) {
        // The position itself serves as the id, so a row's id changes whenever items are inserted
        // or removed ahead of it.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns height divided by width: an image 800 wide and 600 high gives 0.75. A width of zero
     * or less would divide by zero or give a negative ratio, so such images fall back to a square
     * ratio of 1.
     */
    private double calculateAspectRatio(final Image image) {
        if (image.getWidth() > 0) {
            return (double) image.getHeight() / (double) image.getWidth();
        } else {
            return 1;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dhiv_ad_image)
        DynamicHeightImageView adImageView;

        @BindView(R.id.tv_title)
        TextView titleTextView;

        @BindView(R.id.tv_price)
        TextView priceTextView;

        private ItemClickListener itemClickListener;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Fonts.applyFont(this.titleTextView, Fonts.regular);
            Fonts.applyFont(this.priceTextView, Fonts.regular);
        }

        public void setItemClickListener(final ItemClickListener value) {
            this.itemClickListener = value;
        }

        /**
         * getAdapterPosition gives the row's current index, which can differ from the position it
         * was bound at once items move. onBindViewHolder must have set itemClickListener before a
         * click arrives.
         */
        @OnClick(R.id.ad_stream_item_root)
        public void onPressed(final View view) {
            this.itemClickListener.onItemClick(this.getAdapterPosition());
        }

        public interface ItemClickListener {

            void onItemClick(int position);
        }
    }
}
