/*
 * Draws a single-line text chip on a pill-shaped background and reports each tap to a listener as
 * either a chip click or a cancel click. The constructor fixes text size, padding and background
 * colour. onSizeChanged derives the corner radius, background rectangle and cancel-zone start from
 * the current size. onDraw and onTouchEvent then use those values. cancelStartX comes from
 * whatever cancelWidth held at the last size change, and the cancel branch is taken only while a
 * right compound drawable is set.
 */
package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.welvenor.android.adio.R;

public class ChipView extends android.support.v7.widget.AppCompatTextView {
    private Paint backgroundPaint;
    private RectF backgroundRect;

    private int radius;
    private int horizontalPadding;
    private int verticalPadding;
    /**
     * Width of the cancel tap zone: 1.25 times the cancel drawable's intrinsic width. It stays 0
     * until setCancelDrawable runs.
     */
    private float cancelWidth;


    /**
     * X coordinate in view space; an ACTION_UP to the right of it counts as a cancel tap.
     */
    private float cancelStartX;

    /**
     * Starts as a no-op listener so onTouchEvent can call it without a null check.
     */
    private ChipListener chipListener = new EmptyChipListener();

    /**
     * Passing null restores the no-op listener instead of storing null.
     */
    public void setListener(ChipListener listener) {
        if (listener == null) {
            this.chipListener = new EmptyChipListener();
        } else {
            this.chipListener = listener;
        }
    }

    public ChipView(Context context) {
        super(context);
        initAttributes(null);
    }

    /**
     * The only constructor passes null, so no XML attributes reach obtainStyledAttributes, and the
     * background colour falls back to the theme or the default colour.
     */
    private void initAttributes(AttributeSet attrs) {
        Resources.Theme theme = getContext().getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.ChipView, 0, 0);

        // getDimension returns pixels as a float; the cast truncates it toward zero.
        horizontalPadding = (int) (getResources().getDimension(R.dimen.adio_chip_view_text_horizontal_padding));
        verticalPadding = (int) (getResources().getDimension(R.dimen.adio_chip_view_text_vertical_padding));
        setTextSize(16f);
        setPadding(horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding);
        setSingleLine(true);
        setMaxLines(1);

        int defaultBackgroundColor = ContextCompat.getColor(getContext(), R.color.adio_filter_chip);

        int backgroundColor = a.getInteger(R.styleable.ChipView_background_color, defaultBackgroundColor);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

        // Recycled after its last read; reading from it afterwards is not allowed.
        a.recycle();
    }

    /**
     * Keeps the left, top and bottom compound drawables and replaces only the right one.
     * cancelDrawable must not be null because its intrinsic width is read. A 24 px icon gives a
     * cancelWidth of 30.
     */
    public void setCancelDrawable(Drawable cancelDrawable) {
        setCompoundDrawablePadding(
                (int) getResources().getDimension(R.dimen.adio_chip_view_drawable_padding));

        Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1],
                cancelDrawable,
                compoundDrawables[3]);
        this.cancelWidth = cancelDrawable.getIntrinsicWidth() * 1.25f;
    }

    public void setBackgroundPaintColor(int color) {
        backgroundPaint.setColor(color);
    }

    /**
     * Width comes from the normal text measurement, but height is always forced to the desired
     * dimension, whatever the parent's spec says.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredHeight = (int) getResources().getDimension(R.dimen.adio_chip_view_desired_height);
        setMeasuredDimension(getMeasuredWidth(), desiredHeight);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height makes both ends of the rounded rectangle semicircles; a height of 32
        // gives a radius of 16.
        radius = getHeight() / 2;
        backgroundRect = new RectF(0, 0, getWidth(), getHeight());

        // With width 200, right padding 12 and cancelWidth 30, the cancel zone starts at x = 158.
        cancelStartX = (getWidth() - getPaddingRight() - cancelWidth);
    }

    @SuppressWarnings("UnnecessaryLocalVariable") @Override protected void onDraw(Canvas canvas) {
        // The background is drawn before super.onDraw so the text and drawables paint on top of
        // it.
        canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint);
        super.onDraw(canvas);
    }

    /**
     * Returning true for every action keeps this view receiving the whole gesture, so it gets the
     * ACTION_UP after the DOWN. Only ACTION_UP triggers a callback.
     */
    @SuppressWarnings("ConstantConditions") @Override public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                final float touchX = event.getX();
                // Index 2 is the right compound drawable, the one set by setCancelDrawable.
                if (getCompoundDrawables()[2] != null && touchX > cancelStartX) {
                    chipListener.onCancelClicked();
                } else {
                    chipListener.onChipClicked();
                }
                break;
        }
        return true;
    }

    public interface ChipListener {
        void onChipClicked();

        void onCancelClicked();
    }

    private final class EmptyChipListener implements ChipListener {
        @Override public void onChipClicked() {
        }

        @Override public void onCancelClicked() {
        }
    }
}
