/*
 * Looks up the six views of a conversation thread row and stores them in
 * ConversationThreadsAdapter.ViewHolder, whose constructor calls ButterKnife.bind. These are the
 * root, the unread icon, the sender, the title, the timestamp and the message. unbind nulls those
 * fields and then target, and throws IllegalStateException when called a second time.
 */
package com.welvenor.android.bolha.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.bolha.R;

public class ConversationThreadsAdapter$ViewHolder_ViewBinding<T extends ConversationThreadsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ConversationThreadsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // root is fetched as a plain View with no type check, since the adapter only changes its
    // background color.
    target.root = Utils.findRequiredView(source, R.id.root, "field \'root\'");
    target.unreadIcon = Utils.findRequiredViewAsType(source, R.id.iv_thread_unread, "field \'unreadIcon\'", ImageView.class);
    target.sender = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field \'sender\'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_thread_title, "field \'title\'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.tv_thread_timestamp, "field \'timestamp\'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.tv_thread_message, "field \'message\'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.unreadIcon = null;
    target.sender = null;
    target.title = null;
    target.timestamp = null;
    target.message = null;

    this.target = null;
  }
}
