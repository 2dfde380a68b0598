/*
 * Five-star picker that inflates its own layout, binds five star images, and maps a tap on the
 * n-th star to rating n. Each tap redraws the stars, selecting every star up to the tapped one,
 * and then reports the rating to the listener. Until setListener receives a non-null listener,
 * reports go to a no-op, so taps made before wiring are dropped.
 */
package com.welvenor.android.adio.adprocessing.review;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;

public class ReviewRatingBarWidget extends LinearLayout {

    /**
     * This one no-op is used both at start-up and whenever setListener gets null, so listener is
     * never null when setRating calls it.
     */
    private final RatingListener emptyListener = rating -> {
    };

    /**
     * Holds the last tapped value, 1 to 5 through the click handlers. It is 0 until the first tap,
     * which leaves every star unselected.
     */
    private int rating;

    private RatingListener listener;

    @BindView(R.id.iv_first)
    ImageView first;
    @BindView(R.id.iv_second)
    ImageView second;
    @BindView(R.id.iv_third)
    ImageView third;
    @BindView(R.id.iv_fourth)
    ImageView fourth;
    @BindView(R.id.iv_fifth)
    ImageView fifth;

    public ReviewRatingBarWidget(final Context context) {
        super(context);
        init();
    }

    public ReviewRatingBarWidget(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReviewRatingBarWidget(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @OnClick(R.id.iv_first)
    public void onFirst() {
        setRating(1);
    }

    @OnClick(R.id.iv_second)
    public void onSecond() {
        setRating(2);
    }

    @OnClick(R.id.iv_third)
    public void onThird() {
        setRating(3);
    }

    @OnClick(R.id.iv_fourth)
    public void onFourth() {
        setRating(4);
    }

    @OnClick(R.id.iv_fifth)
    public void onFifth() {
        setRating(5);
    }

    public void setListener(final RatingListener listener) {
        if (null == listener) {
            this.listener = emptyListener;
        } else {
            this.listener = listener;
        }
    }

    /**
     * The field must be set before updateStars runs, because updateStars reads the field and not
     * the argument. Example: tapping the third star stores 3, redraws stars one to three as
     * selected, and then tells the listener 3.
     */
    private void setRating(final int rating) {
        this.rating = rating;

        if (rating > 5) {
            throw new IllegalStateException("Rating is higher than max rating");
        }

        updateStars();
        listener.onRatingChanged(rating);
    }

    /**
     * All three constructors lead here. The layout must be inflated into this view before
     * ButterKnife.bind can find the star ids, and the stars start out unselected.
     */
    private void init() {
        listener = emptyListener;
        inflate(getContext(), R.layout.adio_review_rating_bar, this);

        ButterKnife.bind(this);

        resetStars();
    }

    private void updateStars() {
        // Clearing all stars first means that lowering the rating, say from 4 to 2, leaves stars
        // three and four unselected.
        resetStars();
        // Cases fall through so every star up to the rating is selected
        switch (rating) {
            case 5:
                setSelectedStar(fifth);
            case 4:
                setSelectedStar(fourth);
            case 3:
                setSelectedStar(third);
            case 2:
                setSelectedStar(second);
            case 1:
                setSelectedStar(first);
        }
    }

    private void resetStars() {
        setUnselectedStar(first);
        setUnselectedStar(second);
        setUnselectedStar(third);
        setUnselectedStar(fourth);
        setUnselectedStar(fifth);
    }

    private void setSelectedStar(final ImageView imageView) {
        imageView.setImageResource(R.drawable.adio_icn_star_selected);
    }

    private void setUnselectedStar(final ImageView imageView) {
        imageView.setImageResource(R.drawable.adio_icn_star_unselected);
    }

    interface RatingListener {
        void onRatingChanged(int rating);
    }
}
