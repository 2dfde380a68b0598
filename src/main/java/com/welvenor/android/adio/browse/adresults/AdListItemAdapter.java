/*
 * RecyclerView adapter that shows a list of AdItem rows and reports taps and save toggles to an
 * AdActionListener. Every row uses one of two layouts, chosen by a single view type shared by the
 * whole adapter. Callers append pages with addItems, empty the list with clear, or update saved
 * and status state by position or by a set of ids; each change sends the matching notify call so
 * that only the affected rows rebind. Each AdItemViewHolder captures the listener when it is
 * created, binds its views through ButterKnife and fills them from its current item in bind. The
 * holder handles the save star itself, flipping the item's state at once and reporting the change
 * after clicks settle.
 */
package com.welvenor.android.adio.browse.adresults;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

class AdListItemAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;

    private final List<AdItem> items;
    private final Context context;
    /**
     * Defaulting to EMPTY means holders can call the listener without a null check.
     */
    private AdActionListener listener = AdActionListener.EMPTY;

    /**
     * One type for every row: 0 inflates the standard layout and 1 the square one, and
     * getItemViewType returns this same value for each position.
     */
    private int viewType = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever returns AdItemViewHolder.
        bindItemViewHolder((AdItemViewHolder) holder, position);
    }

    AdListItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public AdItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Passing false for attachToRoot lets the parent supply layout params while
                // RecyclerView attaches the view itself.
                return new AdItemViewHolder(inflater.inflate(R.layout.adio_ad_item_view, parent, false), context, listener);
            case 1:
                return new AdItemViewHolder(inflater.inflate(R.layout.adio_ad_item_view_square, parent, false), context, listener);
            default:
                // Any value other than 0 or 1 passed to setViewType fails here, the first time a
                // holder is created.
                throw new IllegalStateException("Undefined AdListItemAdapter view type.");


        }

    }

    public void bindItemViewHolder(AdItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    void clear() {
        items.clear();
        // Rebinds every visible row, because no positional range applies once the list is emptied.
        notifyDataSetChanged();
    }

    /**
     * An empty list refreshes everything. Otherwise the range starts at the old size, so 10
     * existing items plus 5 new ones gives notifyItemRangeInserted(10, 5).
     */
    void addItems(List<AdItem> itemsToAdd) {
        int oldItemSize = items.size();
        items.addAll(itemsToAdd);

        if (oldItemSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(oldItemSize, itemsToAdd.size());
        }
    }

    void setListener(AdActionListener listener) {
        // Null falls back to the no-op listener; holders created earlier keep the listener they
        // were given.
        if (listener == null) {
            this.listener = AdActionListener.EMPTY;
        } else {
            this.listener = listener;
        }
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    void setItemSaved(int position, boolean isSaved) {
        items.get(position).setSaved(isSaved);
        // notifyItemChanged makes the row rebind, so bind redraws the save icon from the updated
        // item; an out-of-range position throws from items.get.
        notifyItemChanged(position);
    }

    void setItemStatus(int position, int status) {
        items.get(position).setStatus(status);
        notifyItemChanged(position);
    }

    /**
     * Linear scan that only ever sets saved to true and notifies each match separately; ids that
     * are not in the list are ignored, and items already saved are still notified.
     */
    void markSaved(Set<String> ids) {
        for (int i = 0; i < items.size(); i++) {
            AdItem item = items.get(i);
            if (ids.contains(item.getId())) {
                item.setSaved(true);
                notifyItemChanged(i);
            }

        }
    }

    static final class AdItemViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private final AdActionListener listener;

        @BindView(R.id.cv_root)
        CardView cardView;

        @BindView(R.id.layout_root)
        View layoutView;

        @BindView(R.id.tv_ad_placement_date)
        TextView adPlacementDate;

        @BindView(R.id.tv_title)
        TextView title;

        @BindView(R.id.tv_level_info_primary)
        TextView primaryLevelInfo;

        @BindView(R.id.tv_level_info_secondary)
        TextView secondaryLevelInfo;

        @BindView(R.id.tv_bottom_text_primary)
        TextView primaryBottomText;

        @BindView(R.id.tv_bottom_text_secondary)
        TextView secondaryBottomText;

        @BindView(R.id.iv_medal)
        ImageView medal;

        @BindView(R.id.iv_save)
        ImageView saveStar;

        @BindView(R.id.tv_tag)
        TextView tagLabel;

        @BindView(R.id.iv_ad_image)
        ImageView adImage;

        @BindColor(R.color.adio_ad_result_list_item_save_saved)
        int saveIconSavedColor;

        @BindColor(R.color.adio_ad_result_list_item_save_unsaved)
        int saveIconUnsavedColor;

        /**
         * Set by bind; both click handlers read it, so they depend on bind having run for this
         * holder.
         */
        private AdItem item;

        /**
         * Loaded once per holder and restarted on each star tap.
         */
        private Animation pulseAnimation;

        AdItemViewHolder(View itemView, Context context, AdActionListener listener) {
            super(itemView);
            this.context = context;
            this.listener = listener;

            // Binding has to come before the subscription below, because that subscription uses
            // saveStar.
            ButterKnife.bind(this, itemView);

            pulseAnimation = AnimationUtils.loadAnimation(context, R.anim.adio_pulse);

            // Toggle the icon right away, report the change once clicks settle
            com.jakewharton.rxbinding2.view.RxView.clicks(saveStar)
                    .doOnNext(ignored -> {
                        // Runs on every click before the debounce, so two taps within 300 ms flip
                        // the item twice and leave it where it began. The listener is called only
                        // after 300 ms pass with no further click, on the main thread, with a
                        // state built from the item at that moment.
                        item.setSaved(!item.isSaved());
                        updateSaveIcon(item.isSaved());
                        saveStar.startAnimation(pulseAnimation);
                    })
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored ->
                            listener.onSaveToggled(new AdPresentableState(
                                    item.getId(), !item.isSaved(), item.getTrackingData(), getAdapterPosition())));
        }

        /**
         * Reports the adapter position together with the id of the currently bound item.
         */
        @OnClick(R.id.cv_root)
        void onAdPressed() {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while updates are pending,
            // and the listener receives that value unchanged.
            listener.onAdPressed2(getAdapterPosition(), item.getId());
        }

        public void bind(AdItem item) {
            // Storing the item lets the click handlers act on the row this recycled holder
            // currently shows.
            this.item = item;

            // Each bind resets every view from the item, because a recycled holder still shows the
            // state of the previous item.
            cardView.setCardBackgroundColor(item.getCardBackgroundColor());
            layoutView.setBackgroundColor(item.getBackgroundColor());

            // This view is found by an optional lookup and is null when the current layout lacks
            // it.
            if (adPlacementDate != null) {
                setTextOrHide(adPlacementDate, item.getPlacementDate());
            }

            setTextOrHide(title, item.getTitle());

            if (primaryLevelInfo != null) {
                setTextOrHide(primaryLevelInfo, item.getPrimaryLevelInfo());
            }

            if (secondaryLevelInfo != null) {
                setTextOrHide(secondaryLevelInfo, item.getSecondaryLevelInfo());
            }

            setTextOrHide(primaryBottomText, item.getPrimaryBottomText());
            setTextOrHide(secondaryBottomText, item.getSecondaryBottomText());

            medal.setVisibility(item.hasMedal() ? View.VISIBLE : View.GONE);
            // The tag's text and colors are set even when it is hidden, so the view is fully reset
            // either way.
            tagLabel.setVisibility(StringUtils.isBlank((CharSequence) item.getTag()) ? View.GONE : View.VISIBLE);
            tagLabel.setText(item.getTag());
            tagLabel.setBackgroundColor(item.getTagBackgroundColor());
            tagLabel.setTextColor(item.getTagTextColor());
            // The icon is recomputed from the model on every bind rather than left as the previous
            // row's.
            updateSaveIcon(item.isSaved());

            // The image is loaded with Glide's ALL disk-cache strategy, showing the loading
            // placeholder meanwhile and the error drawable on failure; into() replaces any earlier
            // request for this ImageView, so a recycled row does not get the previous image.
            Glide.with(context)
                    .load(item.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.adio_placeholder_loading_image)
                    .error(R.drawable.adio_placeholder_error_image)
                    .centerCrop()
                    .into(adImage);
        }

        private void setTextOrHide(TextView textView, CharSequence paramsString) {
            // Text judged blank by StringUtils.isBlank collapses the view with GONE so it takes no
            // space; the text is still assigned.
            textView.setVisibility(StringUtils.isBlank(paramsString) ? View.GONE : View.VISIBLE);
            textView.setText(paramsString);
        }

        private void updateSaveIcon(boolean isSaved) {
            final int drawableRes;
            final int color;

            // The drawable and the tint color are chosen together, so the icon and its color
            // always match the saved flag.
            if (isSaved) {
                drawableRes = R.drawable.adio_icn_save_saved;
                color = saveIconSavedColor;
            } else {
                drawableRes = R.drawable.adio_icn_save_unsaved;
                color = saveIconUnsavedColor;
            }

            saveStar.setImageResource(drawableRes);
            saveStar.setColorFilter(color);
        }
    }

    interface AdActionListener {

        /**
         * A no-op implementation, used as the default and whenever setListener gets null.
         */
        AdActionListener EMPTY = new AdActionListener() {
            @Override
            public void onAdPressed2(int adapterPosition, String itemId) {
            }

            @Override
            public void onSaveToggled(AdPresentableState adPresentableState) {
            }
        };

        /**
         * adapterPosition may be NO_POSITION (-1), and itemId comes from the holder's bound item.
         */
        void onAdPressed2(int adapterPosition, String itemId);

        void onSaveToggled(AdPresentableState adPresentableState);
    }
}
