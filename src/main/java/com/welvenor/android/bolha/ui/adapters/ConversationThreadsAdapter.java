/*
 * Lists conversation threads in a ListView with downward pagination from PaginatedBaseAdapter.
 * Threads that are unread by the current user get a highlight color and a visible icon. The
 * adapter holds its own thread list from construction. addThreads, clearThreads and removeThread
 * change that list without notifying, so the caller must call notifyDataSetChanged. Rows reuse
 * their ViewHolder through the view tag, and createView is reached through the base class's
 * getView, which may also request the next page.
 */
package com.welvenor.android.bolha.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.model.ConversationMessage;
import com.welvenor.android.bolha.util.Fonts;

import java.util.ArrayList;
import java.util.List;

public class ConversationThreadsAdapter extends PaginatedBaseAdapter {

    private Context context;
    private List<ConversationMessage> threads;
    private LayoutInflater inflater;
    private String currentUserId;

    public ConversationThreadsAdapter(final Context context, final String currentUserId) {
        // The one-argument super constructor selects PAGINATION_DOWN, so the loading view sits in
        // the list footer once attachToList is called.
        super(context);
        initialize(context, new ArrayList<ConversationMessage>(), currentUserId);
    }

    private void initialize(final Context context, final List<ConversationMessage> threads, final String currentUserId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.threads = threads;
        this.currentUserId = currentUserId;
    }

    public void addThreads(final List<ConversationMessage> threads) {
        // Appends a page after the threads already held.
        this.threads.addAll(threads);
    }

    public void clearThreads() {
        this.threads.clear();
    }

    @Override
    public View createView(final int position, final View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.conversation_thread_list_item, parent, false);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        final ConversationMessage thread = this.threads.get(position);
        // A thread counts as unread when its first-unread-by value equals this user's id. Both
        // branches set background and icon, so a recycled row never keeps another thread's unread
        // style.
        if (thread.getFirstUnreadBy().equals(this.currentUserId)) {
            holder.root.setBackgroundColor(this.context.getResources().getColor(R.color.conversation_threads_list_item_unread));
            holder.unreadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.root.setBackgroundColor(this.context.getResources().getColor(R.color.conversation_threads_list_item_read));
            // INVISIBLE keeps the icon's space, so the text stays aligned between read and unread
            // rows.
            holder.unreadIcon.setVisibility(View.INVISIBLE);
        }

        // The sender label is the other participant as returned for this user, followed by a
        // colon.
        holder.sender.setText(thread.getOtherParticipant(this.currentUserId) + ":");
        holder.title.setText(thread.getSubject());
        holder.timestamp.setText(thread.getDisplayDate());
        holder.message.setText(thread.getContent());

        return rowView;
    }

    @Override
    public int getCount() {
        return this.threads.size();
    }

    @Override
    public Object getItem(final int position) {
        return this.threads.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Every row reports id 0.
        return 0;
    }

    public List<ConversationMessage> getThreads() {
        // Returns the adapter's own list, so changes made through it alter the rows directly.
        return this.threads;
    }

    public boolean removeThread(final ConversationMessage thread) {
        // Removes the first thread equal to the argument and returns whether one was found.
        return this.threads.remove(thread);
    }

    static class ViewHolder {

        @BindView(R.id.root) View root;
        @BindView(R.id.iv_thread_unread) ImageView unreadIcon;
        @BindView(R.id.tv_sender_name) TextView sender;
        @BindView(R.id.tv_thread_title) TextView title;
        @BindView(R.id.tv_thread_timestamp) TextView timestamp;
        @BindView(R.id.tv_thread_message) TextView message;

        ViewHolder(final View view) {
            ButterKnife.bind(this, view);
            // Typefaces are set once per holder, and recycled rows keep them.
            this.sender.setTypeface(Fonts.bold);
            this.title.setTypeface(Fonts.medium);
            this.message.setTypeface(Fonts.medium);
            this.timestamp.setTypeface(Fonts.medium);
        }
    }
}
