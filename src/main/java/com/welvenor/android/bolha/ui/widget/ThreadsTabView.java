/*
 * A tab view that inflates its own title and count layout into itself and lets callers set the
 * title, the count and the count's visibility, with setSelected switching the look of both views.
 */
package com.welvenor.android.bolha.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.bolha.R;

public class ThreadsTabView extends FrameLayout {

  @BindView(R.id.tv_thread_title) TextView tvTitle;
  @BindView(R.id.tv_messages_count) TextView tvCount;

  public ThreadsTabView(Context context) {
    super(context);
    init(context);
  }

  public ThreadsTabView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ThreadsTabView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    // attachToRoot true adds the inflated views under this FrameLayout, so binding right after
    // finds them.
    LayoutInflater.from(context).inflate(R.layout.threads_tab_view, this, true);
    ButterKnife.bind(this);
  }

  public void setTitle(String title) {
    tvTitle.setText(title);
  }

  public void setMessageCount(int count) {
    tvCount.setText(String.valueOf(count));
  }

  public void setMessageCount(String count) {
    tvCount.setText(count);
  }

  public void setCountVisibility(int visibility) {
    if (tvCount.getVisibility() != visibility) {
      tvCount.setVisibility(visibility);
    }
  }

  /**
   * Overrides without calling super, so only the title weight and count background change; the
   * null typeface means the platform default family in the given style, replacing any other font
   * on the title.
   */
  @Override public void setSelected(boolean selected) {
    if (selected) {
      tvTitle.setTypeface(null, Typeface.BOLD);
      tvCount.setBackgroundResource(R.drawable.ic_message_circle);
    } else {
      tvTitle.setTypeface(null, Typeface.NORMAL);
      tvCount.setBackgroundResource(R.drawable.ic_message2_circle);
    }
  }
}
