/*
 * A custom view that draws a price histogram and lets a drag set a min..max selection.
 * setRangeData supplies the buckets, and every other computation reads the limits from the first
 * bucket's from and the last bucket's to. Those limits drive clamping, and the mapping between
 * values and x in both directions. setSelectedValues changes the selection in code without calling
 * listeners, while touch changes it and calls the listener of the end being dragged. onDraw and
 * getApproxResultsNum use the same overlap test, so the highlighted bars match the count.
 */
package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welvenor.android.adio.R;

import java.util.Collections;
import java.util.List;

/**
 * Histogram of prices with a selectable range. Each bucket is a bar spanning its from..to values,
 * scaled to the largest count; bars in the selected range are highlighted. Dragging moves the
 * nearer end of the range and reports it to that end's listener.
 */
public class PriceGraph extends View {

  private Paint barPaint;
  private Paint selectedBarPaint;
  /**
   * Starts as an empty point so getBuckets is never null before setRangeData. With no buckets,
   * both limits are 0.
   */
  private GraphPoint rangeData = new GraphPoint(Collections.<GraphBucket>emptyList());
  private long selectedMin;
  private long selectedMax;
  /**
   * Chosen on ACTION_DOWN and read by every later move, so one gesture only ever moves one end.
   */
  private boolean draggingMin;
  private OnValueChangedListener minValueChangedListener;
  private OnValueChangedListener maxValueChangedListener;

  public PriceGraph(Context context) {
    super(context);
    init();
  }

  public PriceGraph(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PriceGraph(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    barPaint.setColor(ContextCompat.getColor(getContext(), R.color.adio_price_graph_bar));
    selectedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    selectedBarPaint.setColor(
        ContextCompat.getColor(getContext(), R.color.adio_price_graph_bar_selected));
    // The fill style ignores stroke width for bars, so the 2dp width only affects the two range
    // lines.
    selectedBarPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
  }

  public GraphPoint getRangeData() {
    return rangeData;
  }

  /**
   * The first data selects the whole range; later data keeps the selection within its limits.
   */
  public void setRangeData(GraphPoint rangeData) {
    // Read before the new data is stored. For example, a selection of 100..500 followed by new
    // buckets spanning 200..400 becomes 200..400.
    final boolean hadData = !this.rangeData.getBuckets().isEmpty();
    this.rangeData = rangeData;
    setSelectedValues(hadData ? selectedMin : getLimitMinValue(),
        hadData ? selectedMax : getLimitMaxValue());
  }

  public long getLimitMinValue() {
    final List<GraphBucket> buckets = rangeData.getBuckets();
    // Assumes the buckets are in price order.
    return buckets.isEmpty() ? 0 : buckets.get(0).getFrom();
  }

  public long getLimitMaxValue() {
    final List<GraphBucket> buckets = rangeData.getBuckets();
    return buckets.isEmpty() ? 0 : buckets.get(buckets.size() - 1).getTo();
  }

  /**
   * Both values are kept within the limits and min never passes max. Listeners are not called.
   */
  public void setSelectedValues(long min, long max) {
    selectedMin = clamp(min);
    // max is raised to min rather than swapped. Within limits of 0..100, a call with 50 and 30
    // selects 50..50.
    selectedMax = Math.max(selectedMin, clamp(max));
    invalidate();
  }

  /**
   * Sum of the counts of the buckets that overlap the selected range.
   */
  public long getApproxResultsNum() {
    long results = 0;
    for (GraphBucket bucket : rangeData.getBuckets()) {
      // A bucket ending exactly at the min is left out, while one starting exactly at the max is
      // counted. With buckets 0-100 (5), 100-200 (7) and 200-300 (3) and a selection of 100..200,
      // the result is 7 + 3 = 10.
      if (bucket.getTo() > selectedMin && bucket.getFrom() <= selectedMax) {
        results += bucket.getCount();
      }
    }
    return results;
  }

  public void setOnMinValueChangedListener(OnValueChangedListener listener) {
    this.minValueChangedListener = listener;
  }

  public void setOnMaxValueChangedListener(OnValueChangedListener listener) {
    this.maxValueChangedListener = listener;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    long maxCount = 0;
    for (GraphBucket bucket : rangeData.getBuckets()) {
      maxCount = Math.max(maxCount, bucket.getCount());
    }
    // All-zero counts or no buckets draw nothing, which also avoids dividing by zero below.
    if (maxCount == 0) {
      return;
    }

    final float height = getHeight();
    for (GraphBucket bucket : rangeData.getBuckets()) {
      final boolean selected = bucket.getTo() > selectedMin && bucket.getFrom() <= selectedMax;
      // The bar height is count / maxCount of the view height, measured from the bottom. With
      // height 200, count 5 and maxCount 10, the top sits at y 100. The 1px insets leave a gap
      // between adjacent bars.
      canvas.drawRect(xOf(bucket.getFrom()) + 1, height - height * bucket.getCount() / maxCount,
          xOf(bucket.getTo()) - 1, height, selected ? selectedBarPaint : barPaint);
    }
    canvas.drawLine(xOf(selectedMin), 0, xOf(selectedMin), height, selectedBarPaint);
    canvas.drawLine(xOf(selectedMax), 0, xOf(selectedMax), height, selectedBarPaint);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    // Returning false lets the touch pass on when there is nothing to select or the view is
    // disabled.
    if (rangeData.getBuckets().isEmpty() || !isEnabled()) {
      return false;
    }
    final long value = valueOf(event.getX());
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // A tie goes to min. With a selection of 100..300, a touch at 200 drags the min end.
        draggingMin = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax);
        // Stops a scrolling parent from taking over the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        if (draggingMin) {
          // Each end is capped at the other, so the ends can meet but never cross. The listener
          // fires on every move step, not only on release.
          selectedMin = Math.min(value, selectedMax);
          if (minValueChangedListener != null) {
            minValueChangedListener.onValueChanged(selectedMin);
          }
        } else {
          selectedMax = Math.max(value, selectedMin);
          if (maxValueChangedListener != null) {
            maxValueChangedListener.onValueChanged(selectedMax);
          }
        }
        invalidate();
        return true;
      default:
        // Other actions, such as cancel, get the default View handling without changing the
        // selection.
        return super.onTouchEvent(event);
    }
  }

  private long clamp(long value) {
    return Math.max(getLimitMinValue(), Math.min(getLimitMaxValue(), value));
  }

  private float xOf(long value) {
    final long range = getLimitMaxValue() - getLimitMinValue();
    // With limits of 100..500 and a width of 800, value 300 maps to x 400. A zero-width range puts
    // everything at x 0.
    return range == 0 ? 0 : getWidth() * (float) (value - getLimitMinValue()) / range;
  }

  private long valueOf(float x) {
    // Touches beyond either edge map to the nearest limit. With a width of 1000 and limits of
    // 0..500, x 250 gives 125.
    final float fraction = Math.max(0, Math.min(1, x / getWidth()));
    return clamp(getLimitMinValue()
        + Math.round(fraction * (getLimitMaxValue() - getLimitMinValue())));
  }

  public interface OnValueChangedListener {
    void onValueChanged(long value);
  }

  /**
   * The graph's data: its buckets in price order.
   */
  public static class GraphPoint {
    private final List<GraphBucket> buckets;

    public GraphPoint(List<GraphBucket> buckets) {
      this.buckets = buckets;
    }

    public List<GraphBucket> getBuckets() {
      return buckets;
    }

    @Override public boolean equals(Object o) {
      // Uses List.equals, so two points with equal buckets in the same order are equal.
      return this == o || (o instanceof GraphPoint && buckets.equals(((GraphPoint) o).buckets));
    }

    @Override public int hashCode() {
      return buckets.hashCode();
    }
  }

  /**
   * Number of results priced from..to.
   */
  public static class GraphBucket {
    private final long from;
    private final long to;
    private final long count;

    public GraphBucket(long from, long to, long count) {
      this.from = from;
      this.to = to;
      this.count = count;
    }

    public long getFrom() {
      return from;
    }

    public long getTo() {
      return to;
    }

    public long getCount() {
      return count;
    }

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof GraphBucket)) return false;
      GraphBucket bucket = (GraphBucket) o;
      return from == bucket.from && to == bucket.to && count == bucket.count;
    }

    @Override public int hashCode() {
      // Mixes the three fields with 31, then narrows the long to int, dropping the high bits.
      return (int) (31 * (31 * from + to) + count);
    }
  }
}
