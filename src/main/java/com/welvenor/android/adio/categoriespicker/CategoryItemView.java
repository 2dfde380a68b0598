/*
 * A single category row with a label, a show all button, a divider, and selected and leaf
 * indicators. Clicks on the row or the button go to an OnItemActionListener. bindCategory styles
 * the label by the category's visibility flag, and the setters toggle each part, some of them with
 * animation.
 */
package com.welvenor.android.adio.categoriespicker;

import android.content.Context;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.AnimationListenerAdapter;
import com.welvenor.android.adio.utils.ui.FontTextView;

public class CategoryItemView extends FrameLayout {

    @BindView(R.id.tv_label) FontTextView tvLabel;
    @BindView(R.id.btn_show_all) Button btnShowAll;
    @BindView(R.id.divider) View divider;
    @BindView(R.id.iv_selected_indicator) ImageView ivSelectedIndicator;
    @BindView(R.id.iv_leaf_indicator) ImageView ivLeafIndicator;
    @BindView(R.id.fl_root) FrameLayout flRoot;

    /**
     * May stay null; both click handlers check it before calling.
     */
    private OnItemActionListener listener;

    public CategoryItemView(Context context) {
        super(context);
        initViews(context);
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.adio_category_item, this, true);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.fl_root)
    public void onItemPressed() {
        if (listener != null) {
            listener.onItemClicked(this);
        }
    }

    @OnClick(R.id.btn_show_all)
    public void onShowAllPressed() {
        if (listener != null) {
            listener.onShowAllClicked(this);
        }
    }

    public void bindCategory(Category category) {
        tvLabel.setText(category.getName());
        // A category that is not visible gets an all-caps label with the unsupported text size and
        // color; a visible one gets the supported pair.
        tvLabel.setAllCaps(!category.isVisible());
        // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX.
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, category.isVisible()
                ? getResources().getDimension(R.dimen.adio_category_list_item_supported_label_text_size)
                : getResources().getDimension(R.dimen.adio_category_list_item_unsupported_label_text_size));

        tvLabel.setTextColor(category.isVisible()
                ? ContextCompat.getColor(getContext(), R.color.adio_category_list_item_label)
                : ContextCompat.getColor(getContext(), R.color.adio_category_list_item_label_unsupported));
    }

    /**
     * Hide or show the show all button on {@link CategoryItemView}
     *
     * @param showAllPodcastsButton show or hide button
     * @param animate               use animation when hiding/showing
     */
    public void updateShowAll(boolean showAllPodcastsButton, boolean animate) {
        // When animating, fading in shows the button at once, but fading out hides it only when the
        // 300 ms fade ends, so a check during the fade-out still sees the old state.
        if (animate) {
            if (showAllPodcastsButton) {
                fadeInView(btnShowAll);
            } else {
                fadeOutView(btnShowAll);
            }
        } else {
            setShowAllBtnVisibility(showAllPodcastsButton);
        }
    }

    private void fadeInView(final View view) {
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(300);
        fadeInAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(VISIBLE);
            }
        });
        // Made visible before the fade starts so that the 0 to 1 alpha animation is drawn; the end
        // callback sets VISIBLE again.
        view.setVisibility(VISIBLE);
        view.startAnimation(fadeInAnimation);
    }

    private void fadeOutView(final View view) {
        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is set GONE only when the fade ends; until then it keeps its place in
                // the layout.
                view.setVisibility(GONE);
            }
        });
        view.startAnimation(fadeOutAnimation);
    }

    private void setShowAllBtnVisibility(boolean show) {
        // Applies at once, without animation.
        btnShowAll.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * TransitionManager.beginDelayedTransition(flRoot) runs only for animated changes, before the
     * visibility is set.
     */
    public void setLeafIndicatorVisible(boolean visible, boolean animatedChange) {
        if (animatedChange) {
            // The transition records the current scene, so it has to start before the visibility
            // change it is meant to animate.
            TransitionManager.beginDelayedTransition(flRoot);
        }
        ivLeafIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerVisibility(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSelectedIndicatorVisible(boolean visible, boolean animatedChange) {
        if (animatedChange) {
            TransitionManager.beginDelayedTransition(flRoot);
        }
        // Hidden as INVISIBLE rather than GONE, so the indicator keeps its space and the row does
        // not shift; the leaf indicator uses GONE.
        ivSelectedIndicator.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setFont(final int fontType) {
        // fontType is passed unchanged to FontTextView.setFont.
        tvLabel.setFont(fontType);
    }

    public interface OnItemActionListener {
        void onItemClicked(CategoryItemView itemView);

        void onShowAllClicked(CategoryItemView itemView);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }
}
