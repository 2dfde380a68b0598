/*
 * Toolbar that paints a label and two filled circles over the normal toolbar when an injected
 * ToolbarConfig says it is enabled. Construction runs init: in the layout editor a fixed preview
 * label is used and injection is skipped, otherwise loadConfig injects the config and copies its
 * enabled flag, label and color. Paints and the label's measured bounds are prepared only when
 * drawing will happen. onDraw uses the same enabled-or-edit-mode test, so the paint fields stay
 * null exactly when they are never read.
 */
package com.welvenor.android.adio.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.utils.ui.UiUtils;

import javax.inject.Inject;

/**
 * Representation of {@link android.support.v7.widget.Toolbar} with overlaid {@link #label}.
 */
public class AdioToolbar extends Toolbar {

  /**
   * Filled by the graph in loadConfig. Stays null in edit mode.
   */
  @Inject
  ToolbarConfig config;

  private Paint outlinePaint;
  private Paint textPaint;
  private Paint circlePaint;

  private Rect textBounds;

  private String label;
  private int color;

  /**
   * Set only in loadConfig; it stays false in edit mode, where isInEditMode() enables drawing
   * instead.
   */
  private boolean enabled = false;

  public AdioToolbar(Context context) {
    super(context);
    init();
  }

  public AdioToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public AdioToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    if (isInEditMode()) {
      initPreview();
    } else {
      loadConfig();
    }

    if (enabled || isInEditMode()) {
      initPaints();
    }
  }

  /**
   * Provide preview in xml.
   */
  private void initPreview() {
    this.label = "Api label";
  }

  /**
   * Load dependency which will inject {@link ToolbarConfig} object.
   */
  private void loadConfig() {
    AppComponent.getComponent().injectAdioToolbar(this);
    // Label and color are copied only when enabled; otherwise they stay null and 0.
    this.enabled = config.isEnabled();
    if (enabled) {
      this.label = config.getLabel();
      this.color = config.getColor();
    }
  }

  /**
   * Prepare paints for drawing.
   */
  private void initPaints() {
    circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    circlePaint.setColor(this.color);
    circlePaint.setStyle(Paint.Style.FILL);

    outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    outlinePaint.setColor(Color.BLACK);
    outlinePaint.setTextAlign(Paint.Align.CENTER);
    outlinePaint.setTextSize(UiUtils.dpToPixels(16));
    outlinePaint.setTypeface(Typeface.DEFAULT_BOLD);
    outlinePaint.setStyle(Paint.Style.STROKE);
    outlinePaint.setStrokeWidth(UiUtils.dpToPixels(2));

    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(UiUtils.dpToPixels(16));
    textPaint.setTypeface(Typeface.DEFAULT_BOLD);

    textBounds = new Rect();
    // Measured once with the stroke paint; onDraw uses only the height, placing the baseline at 5
    // px plus that height from the top.
    outlinePaint.getTextBounds(label, 0, label.length(), textBounds);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (enabled || this.isInEditMode()) {
      int centerWidth = canvas.getWidth() / 2;
      int bottom = canvas.getWidth();

      // Circles of radius 24 dp are centered on the top-left and top-right corners, so only a
      // quarter of each falls inside the canvas.
      canvas.drawCircle(0, 0, UiUtils.dpToPixels(24), circlePaint);
      canvas.drawCircle(bottom, 0, UiUtils.dpToPixels(24), circlePaint);

      // The black stroke is drawn first and the white fill on top at the same point, which gives
      // outlined text centered horizontally.
      canvas.drawText(label, centerWidth, 5 + textBounds.height(), outlinePaint);
      canvas.drawText(label, centerWidth, 5 + textBounds.height(), textPaint);
    }
  }

  /**
   * Model of toolbar config.
   */
  public static class ToolbarConfig {
    private boolean enabled;
    private String label;
    private int color;

    /**
     * Convenience factory to create disabled config.
     */
    public static ToolbarConfig disabled() {
      return new ToolbarConfig(false, null, Color.WHITE);
    }

    private ToolbarConfig(boolean enabled, String label, int color) {
      this.enabled = enabled;
      this.label = label;
      this.color = color;
    }

    boolean isEnabled() {
      return enabled;
    }

    String getLabel() {
      return label;
    }

    int getColor() {
      return color;
    }
  }
}
