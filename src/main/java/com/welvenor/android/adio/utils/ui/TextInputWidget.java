/*
 * A labeled text field that wraps a SuffixableEditText in a TextInputLayout and picks its keyboard
 * type from an integer code. Construction inflates the layout, binds the views and, when XML
 * attributes exist, applies text_input_type, defaulting to plain text. Hint and error go to the
 * layout; text and suffix go to the edit text.
 */
package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.StringUtils;

/**
 * Default input type is plain text.
 */
public class TextInputWidget extends FrameLayout {
  /** The underlying TextInputEditText. */
  @BindView(R.id.text_input_suffix_edit_text) SuffixableEditText suffixableEditText;
  /** TextInputLayout wrapper for the editText. */
  @BindView(R.id.text_input_layout) TextInputLayout textInputLayout;

  public TextInputWidget(final Context context) {
    super(context);
    init(context, null);
  }

  public TextInputWidget(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public TextInputWidget(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  /**
   * Subclasses may override this to inflate another layout; it must still contain both bound ids,
   * since ButterKnife.bind requires them.
   */
  protected void inflateLayout(final Context context) {
    LayoutInflater.from(context).inflate(R.layout.adio_text_input_widget, this, true);
    ButterKnife.bind(this);
  }

  private void init(final Context context, final AttributeSet attrs) {
    inflateLayout(context);
    // Without attrs, as in the one-argument constructor, the edit text keeps its own default input
    // type.
    if (attrs != null) {
      TypedArray a =
          context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextInputWidget, 0, 0);

      // 2 selects plain text input
      setInputType(
          a.getInteger(R.styleable.TextInputWidget_text_input_type, 2));
      // Recycling returns the TypedArray to the framework pool; it must not be read afterwards.
      a.recycle();
    }
  }

  public void setInputHint(String hint) {
    textInputLayout.setHint(hint);
  }

  public void setHintAndSuffix(String hint, String suffix) {
    setInputHint(hint);
    // A blank suffix is skipped, so any earlier suffix stays shown.
    if (!StringUtils.isBlank((CharSequence) suffix)) {
      suffixableEditText.setSuffix(suffix);
    }
  }

  public EditText getEditText() {
    return suffixableEditText;
  }

  public String getText() {
    return suffixableEditText.getText().toString();
  }

  public void setSuffix(String suffix) {
    suffixableEditText.setSuffix(suffix);
  }

  public String getSuffix() {
    return suffixableEditText.getSuffix();
  }

  public void setHint(String hint) {
    textInputLayout.setHint(hint);
  }

  public String getHint() {
    return textInputLayout.getHint() == null ? "" : textInputLayout.getHint().toString();
  }

  public TextInputLayout getTextInputLayout() {
    return textInputLayout;
  }

  public void clearError() {
    textInputLayout.setError("");
  }

  public void showError(String error) {
    textInputLayout.setError(error);
  }

  /**
   * Returns the same string as getText.
   */
  public String getCurrentInput() {
    return suffixableEditText.getText().toString();
  }

  public void setText(String text) {
    setTextWithoutAnimation(text);
  }

  /**
   * Hint animation is off during setText so the floating hint moves at once instead of animating,
   * then it is turned back on for user edits.
   */
  private void setTextWithoutAnimation(String text) {
    textInputLayout.setHintAnimationEnabled(false);
    suffixableEditText.setText(text);
    textInputLayout.setHintAnimationEnabled(true);
  }

  /**
   * Codes: 0 signed decimal, 1 signed whole number, 2 plain text, 3 no keyboard; any other value
   * leaves the current input type unchanged.
   */
  public void setInputType(int textInputType) {
    switch (textInputType) {
      case 0:
        // signed decimal number
        suffixableEditText.setInputType(InputType.TYPE_CLASS_NUMBER |
            InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        break;
      case 1:
        // signed whole number
        suffixableEditText.setInputType(InputType.TYPE_CLASS_NUMBER |
            InputType.TYPE_NUMBER_FLAG_SIGNED);
        break;
      case 2:
        suffixableEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        break;
      case 3:
        // Turning off long click also blocks the long-press text menu on this read-only field.
        suffixableEditText.setLongClickable(false);
        suffixableEditText.setInputType(InputType.TYPE_NULL);
        break;
    }
  }
}
