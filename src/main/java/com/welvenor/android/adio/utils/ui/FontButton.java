/*
 * Button that uses a FontProvider typeface chosen by the adio_font attribute of the FontTextView
 * styleable, with index 3 as the default. Every constructor goes through initFont, which injects
 * fontProvider from the app component and then reads the attribute. In the layout editor both
 * steps are skipped. setFont reads fontProvider, so it works only after injection.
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

public class FontButton extends android.support.v7.widget.AppCompatButton {
  @Inject FontProvider fontProvider;

  public FontButton(Context context) {
    super(context);
    initFont(context, null);
  }

  public FontButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    initFont(context, attrs);
  }

  public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initFont(context, attrs);
  }

  private void initFont(Context context, AttributeSet attrs) {
    if (!isInEditMode()) {
      AppComponent.getComponent().injectFontButton(this);
      // Buttons created in code pass null attrs and keep the default typeface until setFont is
      // called.
      if (attrs != null) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        setFont(a.getInt(R.styleable.FontTextView_adio_font, 3));
        a.recycle();
      }
    }
  }

  public void setFont(int index) {
    Typeface font = fontProvider.getFont(index);
    // getFont throws for an index outside 1 to 4, so null here only means a typeface that was
    // never loaded. Subpixel text positioning is turned on together with the font.
    if (font != null) {
      setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
      setTypeface(font);
    }
  }
}
