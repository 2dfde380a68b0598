/*
 * Shows one of three child layouts in a view animator: progress, error, or content. setViewState
 * picks the child from the runtime type of the given ItemState. Callers put their own views into
 * the container returned by getContentContainer. Presses on the retry button are forwarded to the
 * current RetryListener.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.view.states.ItemState;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;

public class StateSwitcherWidget extends FrameLayout {
    @BindView(R.id.view_animator) BetterViewAnimator viewAnimator;
    @BindView(R.id.fl_fe_content_layout) FrameLayout flContentContainer;
    /**
     * NONE is the default, so a retry press before any listener is set does nothing instead of
     * failing.
     */
    private RetryListener retryListener = RetryListener.NONE;

    public StateSwitcherWidget(final Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.adio_state_switcher_layout, this, true);
        // Binding runs after the layout is inflated into this view, because the ids are looked up
        // in that layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_retry)
    public void onRetryPressed() {
        retryListener.onRetry();
    }

    public void setRetryListener(final RetryListener listener) {
        retryListener = listener;
    }

    public FrameLayout getContentContainer() {
        return flContentContainer;
    }

    /**
     * An EmptyState shows the progress layout and an ErrorState shows the error layout. Any other
     * value, including null (for which instanceof is false), shows the content layout.
     */
    public void setViewState(final ItemState itemState) {
        if (itemState instanceof ItemState.EmptyState) {
            viewAnimator.setDisplayedChildId(R.id.fl_fe_progress_layout);
        } else if (itemState instanceof ItemState.ErrorState) {
            viewAnimator.setDisplayedChildId(R.id.fl_fe_error_layout);
        } else {
            viewAnimator.setDisplayedChildId(R.id.fl_fe_content_layout);
        }
    }

    public interface RetryListener {
        /**
         * A method reference to the empty static method acts as the do-nothing retry.
         */
        RetryListener NONE = NoOp::noOp;
        void onRetry();
    }
}
