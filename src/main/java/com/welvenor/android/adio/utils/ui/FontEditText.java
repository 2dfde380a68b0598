/*
 * Edit text that uses a FontProvider typeface chosen by the adio_font attribute of its own
 * FontEditText styleable, with index 3 as the default. Each constructor calls initFont, which
 * injects fontProvider and then reads the attribute, except in the layout editor. setFont depends
 * on that injection.
 */
package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.FontProvider;

import javax.inject.Inject;

public class FontEditText extends android.support.v7.widget.AppCompatEditText {

  @Inject FontProvider fontProvider;

  public FontEditText(Context context) {
    super(context);
    initFont(context, null);
  }

  public FontEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    initFont(context, attrs);
  }

  public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initFont(context, attrs);
  }

  private void initFont(Context context, AttributeSet attrs) {
    if (!isInEditMode()) {
      AppComponent.getComponent().injectFontEditText(this);

      // Fields created in code pass null attrs and keep the default typeface until setFont is
      // called.
      if (attrs != null) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontEditText);
        setFont(a.getInt(R.styleable.FontEditText_adio_font, 3));
        a.recycle();
      }
    }
  }

  public void setFont(int index) {
    Typeface font = fontProvider.getFont(index);
    // getFont throws for an unknown index, so null here only means a typeface that was never
    // loaded.
    if (font != null) {
      setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
      setTypeface(font);
    }
  }
}
