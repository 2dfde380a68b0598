/*
 * Renders one chat message row whose layout mirrors by sender, with a delete button that slides
 * open on long press. onFinishInflate binds the child views and records the button's full width
 * and margin. bind fills the texts, collapses the button and hands the sender to applySender,
 * which rewrites the RelativeLayout rules only when the sender changes. Long presses animate the
 * button using the recorded sizes, and onMeasure caps the message width once until onSizeChanged
 * clears its flag.
 */
package com.welvenor.android.bolha.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.util.Fonts;

public class ConversationMessageView extends LinearLayout {

  @BindView(R.id.tv_user_name) TextView tvUserName;
  @BindView(R.id.tv_message) TextView tvMessage;
  @BindView(R.id.tv_time) TextView tvTime;
  @BindView(R.id.btn_delete) ImageButton btnDelete;
  @BindView(R.id.rl_content_container) RelativeLayout contentContainer;

  /**
   * Last applied sender; -1 matches neither 1 nor 2, so the first bind always runs a full layout.
   */
  private int sender = -1;
  private boolean deleteEnabled = true;
  /**
   * timeWidth, deleteButtonMargin and deleteButtonWidth are read once in onFinishInflate;
   * onMeasure subtracts all three and the animator scales the last two.
   */
  private int timeWidth;
  private int deleteButtonMargin;
  private int deleteButtonWidth;
  private boolean maxWidthApplied = false;

  /**
   * Consumes the press and toggles the button only when delete is enabled and a sender of 1 or 2
   * is set; otherwise false lets the press go on to other handlers.
   */
  private OnLongClickListener longClickListener = new OnLongClickListener() {
    @Override public boolean onLongClick(View view) {
      boolean isHandled = false;
      if (deleteEnabled) {
        switch (sender) {
          case 1:
          case 2:
            animateDeleteButton();
            isHandled = true;
            break;
        }
      }
      return isHandled;
    }
  };

  public ConversationMessageView(Context context) {
    super(context);
    init(context, null, 0);
  }

  public ConversationMessageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public ConversationMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {

  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    RelativeLayout.LayoutParams deleteButtonParams =
        (RelativeLayout.LayoutParams) btnDelete.getLayoutParams();
    // Read here, before any bind zeroes the width, so this holds the button's expanded size from
    // the layout.
    deleteButtonWidth = deleteButtonParams.width;
    deleteButtonMargin =
        getResources().getDimensionPixelSize(R.dimen.conversation_message_view_delete_button_margin);
    timeWidth = tvTime.getLayoutParams().width;
    Fonts.applyTo(this, Fonts.primary);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Leave room for the time label and the delete button next to the message
    if (maxWidthApplied == false) {
      measureChild(contentContainer, widthMeasureSpec, heightMeasureSpec);
      // Example: a 600 px container, 80 px time, 16 px margin and 48 px button leave the message
      // at most 456 px.
      int maxWidth = contentContainer.getMeasuredWidth() - timeWidth
          - deleteButtonMargin - deleteButtonWidth;
      tvMessage.setMaxWidth(maxWidth);
      maxWidthApplied = true;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Forces the next onMeasure to recompute the message cap for the new size.
    maxWidthApplied = false;
  }

  /**
   * Every call collapses the delete button and drops its click listener, so a reused row shows no
   * earlier open button or handler; call setDeleteButtonClickListener after bind. A sender other
   * than 1 or 2 throws IllegalArgumentException.
   */
  public void bind(String username, String message, String time, int sender) {
    tvUserName.setText(username);
    tvMessage.setText(message);
    tvTime.setText(time);
    RelativeLayout.LayoutParams deleteButtonLayoutParams = (RelativeLayout.LayoutParams) btnDelete.getLayoutParams();
    deleteButtonLayoutParams.width = 0;
    deleteButtonLayoutParams.leftMargin = 0;
    deleteButtonLayoutParams.rightMargin = 0;
    btnDelete.setOnClickListener(null);
    applySender(sender);
  }

  public void setDeleteEnabled(boolean deleteEnabled) {
    this.deleteEnabled = deleteEnabled;
  }

  public void setDeleteButtonClickListener(OnClickListener listener) {
    btnDelete.setOnClickListener(listener);
  }

  private void applySender(int sender) {
    switch (sender) {
      case 1:
        layoutRightAligned();
        break;
      case 2:
        layoutLeftAligned();
        break;
      default:
        throw new IllegalArgumentException("Invalid argument for sender. Received: " + sender);
    }
  }

  /**
   * Puts the button at the parent's right edge, the message left of it and the time left of the
   * message, with the first bubble background. Each opposite-side rule is cleared with 0 first
   * because the params are reused across sides; the guard skips everything when sender 1 is
   * already laid out.
   */
  private void layoutRightAligned() {
    if (this.sender != 1) {
      tvUserName.setGravity(Gravity.RIGHT);
      btnDelete.setEnabled(true);
      RelativeLayout.LayoutParams deleteButtonParams =
          (RelativeLayout.LayoutParams) btnDelete.getLayoutParams();
      deleteButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
      deleteButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      setBackgroundWithPadding(tvMessage, R.drawable.bg_message1);
      tvMessage.setOnLongClickListener(longClickListener);
      RelativeLayout.LayoutParams messageParams =
          (RelativeLayout.LayoutParams) tvMessage.getLayoutParams();
      messageParams.addRule(RelativeLayout.RIGHT_OF, 0);
      messageParams.addRule(RelativeLayout.LEFT_OF, btnDelete.getId());
      RelativeLayout.LayoutParams timeParams =
          (RelativeLayout.LayoutParams) tvTime.getLayoutParams();
      timeParams.addRule(RelativeLayout.RIGHT_OF, 0);
      timeParams.addRule(RelativeLayout.LEFT_OF, tvMessage.getId());
      this.sender = 1;
    }
  }

  /**
   * Mirror of layoutRightAligned for sender 2: button at the left edge, message right of it, time
   * right of the message, second bubble background.
   */
  private void layoutLeftAligned() {
    if (this.sender != 2) {
      tvUserName.setGravity(Gravity.LEFT);
      btnDelete.setEnabled(true);
      RelativeLayout.LayoutParams deleteButtonParams =
          (RelativeLayout.LayoutParams) btnDelete.getLayoutParams();
      deleteButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
      deleteButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
      setBackgroundWithPadding(tvMessage, R.drawable.bg_message2);
      tvMessage.setOnLongClickListener(longClickListener);
      RelativeLayout.LayoutParams messageParams =
          (RelativeLayout.LayoutParams) tvMessage.getLayoutParams();
      messageParams.addRule(RelativeLayout.LEFT_OF, 0);
      messageParams.addRule(RelativeLayout.RIGHT_OF, btnDelete.getId());
      RelativeLayout.LayoutParams timeParams =
          (RelativeLayout.LayoutParams) tvTime.getLayoutParams();
      timeParams.addRule(RelativeLayout.LEFT_OF, 0);
      timeParams.addRule(RelativeLayout.RIGHT_OF, tvMessage.getId());
      this.sender = 2;
    }
  }

  // Setting a background resource resets padding, so it is restored afterwards
  private void setBackgroundWithPadding(View view, int resourceId) {
    int paddingLeft = view.getPaddingLeft();
    int paddingTop = view.getPaddingTop();
    int paddingRight = view.getPaddingRight();
    int paddingBottom = view.getPaddingBottom();
    view.setBackgroundResource(resourceId);
    view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
  }

  // Toggles the delete button by animating its width and margin in percent
  private void animateDeleteButton() {
    // Open means a width above zero, so a press mid-opening starts a full run from 100 down to 0.
    boolean deleteButtonVisible = btnDelete.getLayoutParams().width > 0;
    int startValue = deleteButtonVisible ? 100 : 0;
    int endValue = deleteButtonVisible ? 0 : 100;
    ValueAnimator hideAnimator = ValueAnimator.ofInt(startValue, endValue);
    hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) btnDelete.getLayoutParams();
        // At 50, a 48 px button and 16 px margin give width 24 and margin 8.
        params.width = (int) (deleteButtonWidth * (value / 100f));
        int margin = (int) ((value / 100f) * deleteButtonMargin);
        // The margin goes on the side facing the message: left for sender 1, whose button sits at
        // the right edge, right for sender 2.
        switch (sender) {
          case 1:
            params.leftMargin = margin;
            break;
          case 2:
            params.rightMargin = margin;
            break;
        }
        // Setting the params again requests a new layout for this frame.
        btnDelete.setLayoutParams(params);
      }
    });
    hideAnimator.setDuration(250);
    hideAnimator.start();
  }
}
