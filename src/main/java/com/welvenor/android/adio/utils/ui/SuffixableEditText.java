/*
 * An edit text that draws a suffix string as its right compound drawable. setSuffix builds a
 * SuffixDrawable sized from the shared textPaint, and onDraw computes baselineY before the
 * superclass draws, so the drawable paints the suffix level with the text's middle line. The paint
 * takes the text color while focused and the hint color otherwise. IME next and done actions also
 * move or drop focus and the keyboard.
 */
package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputEditText;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.welvenor.android.adio.R;

/**
 * EditText with an adjustable suffix.
 *
 * Suffix drawable is drawn in the right compound drawable position of the EditText.
 *
 */
public class SuffixableEditText extends TextInputEditText {
  private String suffix = "";
  private SuffixDrawable suffixDrawable;
  private TextPaint textPaint;
  private float textSize;
  private int baselineY;

  public SuffixableEditText(final Context context) {
    super(context);
    initPaint();
  }

  public SuffixableEditText(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public SuffixableEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  private void initPaint() {
    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    // textSize is captured once here and sets both the suffix text size and the drawable's height.
    textSize = getTextSize();
    textPaint.setColor(getCurrentHintTextColor());
    textPaint.setTextSize(textSize);

    // suffixDrawable is still null here, so this removes any compound drawables set before this
    // point.
    setCompoundDrawables(null, null, suffixDrawable, null);
  }

  @Override public void onEditorAction(final int actionCode) {
    // With no next view the keyboard is hidden and focus cleared; a next EditText gets the
    // keyboard; any other view gets focus after the keyboard is hidden. super still handles the
    // action afterwards.
    if (actionCode == EditorInfo.IME_ACTION_NEXT || actionCode == EditorInfo.IME_ACTION_DONE) {
      View nextFocused = focusSearch(View.FOCUS_DOWN);

      if (nextFocused == null) {
        UiUtils.hideKeyboard(getContext(), getWindowToken());
        clearFocus();
      } else if (nextFocused instanceof EditText) {
        UiUtils.showKeyboard(nextFocused);
      } else {
        UiUtils.hideKeyboard(getContext(), getWindowToken());
        clearFocus();
        nextFocused.requestFocus();
      }
    }
    super.onEditorAction(actionCode);
  }

  public void setSuffix(final String suffix) {
    this.suffix = suffix;
    // A new drawable is made on each call so its bounds match the new text's width.
    suffixDrawable = new SuffixDrawable(this.suffix);
    setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.adio_suffixable_edit_text_prefix_to_content_spacing));
    setCompoundDrawables(null, null, suffixDrawable, null);
  }

  public String getSuffix() {
    return suffix;
  }

  @Override protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    int color = (focused) ? getCurrentTextColor() : getCurrentHintTextColor();

    // textPaint is created in initPaint, after the superclass constructor, so a focus change
    // before that only skips the recolor.
    if (textPaint != null) {
      textPaint.setColor(color);
    }
  }

  @Override public void onDraw(final Canvas canvas) {
    if (getLineCount() % 2 != 0) {
      baselineY = getLineBounds(getLineCount() / 2, null);
    } else {
      baselineY = getLineBounds(getLineCount() / 2 - 1, null) + getLineHeight() / 2;
    }
    super.onDraw(canvas);
  }

  private final class SuffixDrawable extends Drawable {
    private final String text;

    SuffixDrawable(final String suffix) {
      this.text = suffix;
      setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
    }

    @Override public void draw(final Canvas canvas) {
      if (isVisible()) {
        // The baseline is shifted down by the top of the canvas clip bounds.
        canvas.drawText(text, 0, baselineY + canvas.getClipBounds().top, textPaint);
      }
    }

    /**
     * Alpha and color filters are ignored; the suffix color comes only from textPaint.
     */
    @Override public void setAlpha(final int alpha) {
    }

    @Override public void setColorFilter(final ColorFilter colorFilter) {
    }

    @Override public int getOpacity() {
      return 0;
    }

    @Override public int getIntrinsicHeight() {
      return (int) textSize;
    }

    @Override public int getIntrinsicWidth() {
      return (int) textPaint.measureText(text);
    }
  }
}
