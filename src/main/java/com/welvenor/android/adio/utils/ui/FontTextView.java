/*
 * Text view that uses a FontProvider typeface from its adio_font attribute, with index 3 as the
 * default, and can draw a line across its middle. Outside the layout editor, construction injects
 * fontProvider and reads the attribute. In every case it then sets up a red line paint. onDraw
 * draws that line over the text whenever shouldShowStrike is set.
 */
package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.FontProvider;

import javax.inject.Inject;

public class FontTextView extends android.support.v7.widget.AppCompatTextView {
  @Inject FontProvider fontProvider;
  /**
   * Used both to divide the height, which places the line at mid-height, and as the stroke width
   * in dp. With density 3 the stroke is 6 px, and a height of 41 puts the line at y 20 by integer
   * division.
   */
  private final int fixedValue = 2;
  private boolean shouldShowStrike = false;
  private Paint strikePaint;

  public FontTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FontTextView(Context context) {
    this(context, null);
  }

  public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      AppComponent.getComponent().injectFontTextView(this);
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
      setFont(a.getInt(R.styleable.FontTextView_adio_font, 3));
      a.recycle();
    }

    strikePaint = new Paint();
    strikePaint.setColor(Color.RED);
    // Scaling by density gives the same visual thickness on every screen density.
    strikePaint.setStrokeWidth(getResources().getDisplayMetrics().density * fixedValue);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (shouldShowStrike) {
      canvas.drawLine(0, getHeight() / fixedValue, getWidth(), getHeight() / fixedValue,
          strikePaint);
    }
  }

  public void setFont(int index) {
    Typeface font = fontProvider.getFont(index);
    if (font != null) {
      setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
      setTypeface(font);
    }
  }

  public void setShouldShowStrike(boolean shouldShowStrike) {
    // No invalidate happens here, so the change shows only at the next redraw. setStrikeColor, by
    // contrast, redraws at once.
    this.shouldShowStrike = shouldShowStrike;
  }

  public void setStrikeColor(int color) {
    strikePaint.setColor(color);
    invalidate();
  }
}
