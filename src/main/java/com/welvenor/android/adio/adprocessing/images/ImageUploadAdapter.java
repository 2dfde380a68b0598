/*
 * Backs the upload screen's vertical list of GalleryItems. The adapter owns a private copy of the
 * items, and each row's ImageViewHolder shows the image through Picasso and switches progress,
 * cancel, delete, retry and the error overlay by the item's upload state. User actions leave
 * through ImageItemListener as adapter positions. Touching the handle icon starts a drag, using
 * the ItemTouchHelper given through setItemTouchHelper before holders are created; moves reach
 * onItemMove, which swaps the stored items, notifies RecyclerView and tells the listener. State
 * updates arrive through refreshImage, which finds the item by equality and copies its state into
 * the stored one.
 */
package com.welvenor.android.adio.adprocessing.images;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.common.rx.ThrottleFirstTransformer;
import com.welvenor.android.adio.utils.ui.ItemMoveSwipeListener;
import com.welvenor.android.adio.utils.ui.ItemStateListener;
import com.welvenor.android.adio.utils.ui.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("PMD.AvoidSynchronizedAtMethodLevel")
public class ImageUploadAdapter extends RecyclerView.Adapter<ImageUploadAdapter.ImageViewHolder>
        implements ItemMoveSwipeListener {

    private final Context context;
    private final ImageItemListener listener;
    private final Picasso picasso;

    /**
     * Starts empty, so getItemCount is 0 until data arrives; setImages replaces the whole list.
     */
    private List<GalleryItem> images;
    /**
     * May stay null. Each holder captures this value when it is created, so holders made while it
     * is null never start drags.
     */
    private ItemTouchHelper itemTouchHelper;

    public ImageUploadAdapter(Context context, Picasso picasso, ImageItemListener listener) {
        this.context = context;
        this.picasso = picasso;
        this.listener = listener;
        images = new ArrayList<>();
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adio_image_upload_list_item, parent, false);

        // Every holder receives the helper current at creation time, so setItemTouchHelper must
        // run before the first rows are created.
        return new ImageViewHolder(picasso, view, itemTouchHelper, listener);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(images.get(position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    @SuppressWarnings("PMD.UncommentedEmptyMethodBody")
    public void onItemSwiped(final int position) {
        // we don't care about the swipe events for this screen
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returns moveImage's result, which is always true.
        return moveImage(fromPosition, toPosition);
    }

    public void setImages(List<GalleryItem> images) {
        // Copies into a fresh list, so later changes to the caller's list do not reach the
        // adapter; a null argument throws in the loop. notifyDataSetChanged then rebinds every
        // row.
        this.images = new ArrayList<>();

        for (GalleryItem item : images) {
            this.images.add(item);
        }

        notifyDataSetChanged();
    }

    public void addImage(GalleryItem item) {
        images.add(item);
        // The new item is always last; for example, adding to two items gives size 3, and index 2
        // is reported as inserted.
        notifyItemInserted(images.size() - 1);
    }

    public void removeImage(int position) {
        // An out-of-range position throws from ArrayList.remove before any notification is sent.
        images.remove(position);
        notifyItemRemoved(position);
    }

    public GalleryItem getImage(int position) {
        return images.get(position);
    }

    public void refreshImage(GalleryItem item) {
        refreshImageState(item);
    }

    /**
     * indexOf relies on GalleryItem.equals, so the incoming item may be a different instance that
     * describes the same image. Only its state is copied into the stored instance, and only that
     * row is rebound. Unknown items are just logged. The method locks on the adapter, as moveImage
     * does.
     */
    private synchronized void refreshImageState(GalleryItem item) {
        int index = images.indexOf(item);
        if (index == -1) {
            timber.log.Timber.d("Can't refresh state for image %s because it was not found in the adapter.", item.getId());
        } else {
            timber.log.Timber.d("Refreshed state for image %s ", item.getId());
            images.get(index).setState(item.getState());
            notifyItemChanged(index);
        }
    }

    /**
     * Collections.swap exchanges two entries, while notifyItemMoved shifts one row; for
     * neighbouring positions the two agree. For example, moving 1 to 2 turns [A,B,C] into [A,C,B].
     * The listener is told after the local swap, so it can mirror the same order.
     */
    private synchronized boolean moveImage(int fromPosition, int toPosition) {
        timber.log.Timber.d("Item moved from position %s to position: %s", fromPosition, toPosition);
        Collections.swap(images, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        listener.onItemMoved(fromPosition, toPosition);

        return true;
    }

    /**
     * Row view for one GalleryItem. It reports delete, cancel and retry taps to the listener with
     * its current adapter position, and starts drags from the handle icon. Through
     * ItemStateListener it changes elevation and icon tints while it is being dragged.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder implements ItemStateListener {

        @BindView(R.id.iv_image)
        ImageView ivImage;

        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        @BindView(R.id.iv_drag_and_drop)
        ImageView ivDragAndDrop;

        @BindView(R.id.iv_cancel)
        ImageView ivCancel;

        @BindView(R.id.iv_retry)
        ImageView ivRetry;

        @BindView(R.id.upload_progress_bar)
        ProgressBar progressBar;

        @BindView(R.id.image_error_overlay)
        View imageErrorOverlay;

        private final Context context;
        private final Picasso picasso;
        private final ItemTouchHelper itemTouchHelper;
        private final ImageItemListener listener;

        public ImageViewHolder(Picasso picasso, View view,
                        ItemTouchHelper itemTouchHelper, ImageItemListener listener) {
            super(view);
            this.picasso = picasso;
            context = view.getContext();
            this.itemTouchHelper = itemTouchHelper;
            this.listener = listener;

            // Runs the ButterKnife binding, which fills the @BindView fields and wires the cancel,
            // retry and drag-handle listeners; those fields are null before this line.
            ButterKnife.bind(this, view);

            // Delete uses RxView clicks passed through the throttle transformer instead of
            // @OnClick. The position is read at click time, so it reflects any moves since the row
            // was bound.
            RxView.clicks(ivDelete).compose(ThrottleFirstTransformer.getThrottleTransformer())
                    .subscribe(click -> this.listener.onDeleteClicked(getAdapterPosition()));
        }

        /**
         * Loads the image resized to the view's bounds and centre-cropped, then sets every
         * control's visibility from the item's state. States not listed reach default and keep the
         * visibilities left by the row's previous binding.
         */
        public void bind(GalleryItem item) {
            picasso.load(item.getPath())
                    .fit()
                    .centerCrop()
                    .noPlaceholder()
                    .into(ivImage);

            switch (item.getState()) {
                // A finished upload offers only delete.
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    ivCancel.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.VISIBLE);
                    ivRetry.setVisibility(View.GONE);
                    imageErrorOverlay.setVisibility(View.GONE);
                    break;
                // Waiting and running uploads show progress and can be cancelled, but not deleted.
                case WAITING:
                case IN_PROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    ivCancel.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.GONE);
                    ivRetry.setVisibility(View.GONE);
                    imageErrorOverlay.setVisibility(View.GONE);
                    break;
                // Canceled and failed uploads show the error overlay and offer both retry and
                // delete.
                case CANCELED:
                case FAILED:
                    progressBar.setVisibility(View.GONE);
                    ivCancel.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.VISIBLE);
                    ivRetry.setVisibility(View.VISIBLE);
                    imageErrorOverlay.setVisibility(View.VISIBLE);
                    break;
                default:
                    //No state available
            }
        }

        @OnClick(R.id.iv_cancel)
        public void onCancelPressed() {
            listener.onCancelClicked(getAdapterPosition());
        }

        @OnClick(R.id.iv_retry)
        public void onRetryPressed() {
            listener.onRetryClicked(getAdapterPosition());
        }

        @OnTouch(R.id.iv_drag_and_drop)
        public boolean onDragAndDropIconPressed(View view, MotionEvent event) {
            // ACTION_DOWN on the handle starts a drag at once, without a long press. Returning
            // false leaves the event unconsumed, so the view's normal touch handling still runs.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN &&
                    itemTouchHelper != null) {
                itemTouchHelper.startDrag(this);
            }

            return false;
        }

        @Override
        public void onItemSelected() {
            // While held, the row is raised by 8dp and its icons get the disabled tints;
            // onItemCleared puts back 0dp and the normal tints.
            ViewCompat.setElevation(itemView, UiUtils.dpToPixels(8.0F));
            ivDelete.setColorFilter(ContextCompat.getColor(context,
                    R.color.adio_image_upload_list_item_delete_icn_tint_disabled));
            ivCancel.setColorFilter(ContextCompat.getColor(context,
                    R.color.adio_image_upload_list_item_cancel_icn_tint_disabled));
            ivRetry.setColorFilter(ContextCompat.getColor(context,
                    R.color.adio_image_upload_list_item_retry_icn_tint_disabled));
        }

        @Override
        public void onItemCleared() {
            ViewCompat.setElevation(itemView, UiUtils.dpToPixels(0.0F));
            ivDelete.setColorFilter(ContextCompat.getColor(context,
                    R.color.adio_image_upload_list_item_delete_icn_tint));
            ivCancel.setColorFilter(ContextCompat.getColor(context,
                    R.color.adio_image_upload_list_item_cancel_icn_tint));
            ivRetry.setColorFilter(ContextCompat.getColor(context,
                    R.color.adio_image_upload_list_item_retry_icn_tint));
        }
    }

    /**
     * Callbacks carry adapter positions, and the receiver maps them back to items, for example
     * with getImage.
     */
    public interface ImageItemListener {
        void onItemMoved(int fromPosition, int toPosition);

        void onDeleteClicked(int position);

        void onRetryClicked(int position);

        void onCancelClicked(int position);
    }
}
