/*
 * Shows the messages of one conversation in a ListView, with a date separator row before each run
 * of messages from the same day. The caller's messages are kept in messages, and rebuildItems
 * derives items from them as a flat list of MessageItem and DateItem entries. The list-view
 * methods read only items. Single new messages are appended at the end, while loaded pages are
 * inserted at the front, matching PAGINATION_UP, which requests pages near the top. addMessage and
 * addMessages rebuild and notify, whereas clear and removeMessage change the lists without
 * rebuilding or notifying.
 */
package com.welvenor.android.bolha.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.model.Message;
import com.welvenor.android.bolha.ui.widget.ConversationMessageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;

public class ConversationMessageAdapter extends PaginatedBaseAdapter {

    private OnDeleteClickListener deleteListener;
    private List<Message> messages;
    private LayoutInflater inflater;

    private String currentUserId;
    private List<ListItem> items;
    private SimpleDateFormat dateFormat;
    private Context context;

    /**
     * Both intervals are fixed in the constructor, so the "today" and "yesterday" labels refer to
     * the day the adapter was created.
     */
    private final Interval todayInterval;
    private final Interval yesterdayInterval;

    private boolean deleteEnabled = true;

    public ConversationMessageAdapter(final Context context,
                                      final List<Message> messages, final String userId) {
        super(context, PaginationMode.PAGINATION_UP);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.currentUserId = userId;
        this.messages = messages;
        this.items = new ArrayList<>();

        // The pattern writes the day, the month and a four-digit year, each followed by a dot.
        this.dateFormat = new SimpleDateFormat("dd.MM.yyyy.");

        final DateTime nowTime = DateTime.now();
        final DateTime yesterdayTime = nowTime.minusDays(1);

        // The interval starts at today's midnight and spans one day, ending at the next midnight,
        // which it excludes.
        this.todayInterval = new Interval(nowTime.withTimeAtStartOfDay(), Days.ONE);
        this.yesterdayInterval = new Interval(yesterdayTime.withTimeAtStartOfDay(),
                nowTime.withTimeAtStartOfDay());

        // Needed because the list passed in may already hold messages.
        this.rebuildItems();
    }

    public ConversationMessageAdapter(final Context context,
                                      final OnDeleteClickListener onDeleteClickListener, final String userId) {
        // The message list here is a fresh ArrayList that only this adapter holds. Only this
        // constructor sets deleteListener; with the other one, delete clicks do nothing.
        this(context, new ArrayList<Message>(), userId);
        this.deleteListener = onDeleteClickListener;
    }

    public void setDeleteEnabled(final boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    public void clear() {
        // Only the source list is cleared. items, and so the rows on screen, stay as they were
        // until addMessage or addMessages rebuilds.
        this.messages.clear();
    }

    /**
     * Finds the MessageItem holding this exact object, compared by reference, then removes it from
     * items and the message from messages, returning false when no such item exists. The view is
     * not notified, and a separator whose day becomes empty stays until the next rebuild.
     */
    public boolean removeMessage(final Message message) {
        MessageItem item = null;
        for (final ListItem listItem : this.items) {
            if (listItem instanceof MessageItem) {
                item = (MessageItem) listItem;
                if (item.message == message) {
                    break;
                } else {
                    item = null;
                }
            }
        }
        // Because of the && chain, messages is touched only after the item was found and removed
        // from items.
        return item != null && this.items.remove(item) && this.messages.remove(message);
    }

    public void addMessage(final Message message) {
        this.messages.add(message);
        this.rebuildItems();
        this.notifyDataSetChanged();
    }

    public void addMessages(final List<Message> newMessages) {
        // Inserting at index 0 places a newly loaded page ahead of the messages already held.
        this.messages.addAll(0, newMessages);
        this.rebuildItems();
        this.notifyDataSetChanged();
    }

    /**
     * Walks messages from last to first, remembering the later message just visited. Whenever the
     * day changes, it emits a separator dated with that later message, and index 0 adds a final
     * separator. Reversing then restores forward order. Example: A and B fall on one day and C on
     * the next. The walk yields C, separator(C), B, A, separator(A), which reverses to separator,
     * A, B, separator, C.
     */
    private void rebuildItems() {
        this.items.clear();

        if (!this.messages.isEmpty()) {
            Message lastMessage = this.messages.get(this.messages.size() - 1);

            for (int i = this.messages.size() - 1; i >= 0; i--) {
                final Message message = this.messages.get(i);
                // On the first pass lastMessage is the message itself, so no separator is added
                // before the last message at that point.
                if (!this.isSameDay(lastMessage, message)) {
                    this.items.add(new DateItem(lastMessage.getDateTime().toDate()));
                }
                this.items.add(new MessageItem(message));

                if (i == 0) {
                    this.items.add(new DateItem(message.getDateTime().toDate()));
                }

                lastMessage = message;
            }

            Collections.reverse(this.items);
        }
    }

    /**
     * Compares calendar year and day of year in the device's default time zone, so two messages
     * minutes apart across midnight count as different days.
     */
    private boolean isSameDay(final Message m1, final Message m2) {
        final Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(m1.getMillis());

        final Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(m2.getMillis());

        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values returned by getViewType, 0 for messages and 1 for separators,
        // because ListView recycles views per type.
        return 2;
    }

    @Override
    public int getItemViewType(final int position) {
        return this.items.get(position).getViewType();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(final int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(final int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View createView(final int position, final View view, final ViewGroup parent) {
        // ListView hands back only a convertView of the same view type, so a reused view already
        // has the layout that the second switch casts it to. createView is reached through
        // PaginatedBaseAdapter.getView, which may then request the next page.
        final int type = this.getItemViewType(position);
        View rowView = view;
        if (rowView == null) {
            switch (type) {
                case 0:
                    rowView = this.inflater.inflate(R.layout.conversation_message_view, parent,
                            false);
                    break;
                case 1:
                    rowView = this.inflater.inflate(R.layout.conversation_list_item_date_separator,
                            parent, false);
                    break;
                default:
                    break;
            }
        }

        switch (type) {
            case 0:
                final Message message = ((MessageItem) this.items.get(position)).message;
                final ConversationMessageView rowViewView = (ConversationMessageView) rowView;

                // 1 marks the current user's own message, 2 a message from the other side
                final int senderType = (message.getFrom().equals(this.currentUserId)
                        ? 1
                        : 2);
                rowViewView.bind(message.getFrom(), message.getContent(),
                        message.getDisplayTime(), senderType);
                rowViewView.setDeleteEnabled(deleteEnabled);
                // The lambda captures this row's message and is replaced on every call, so a
                // recycled view's button always acts on the message it now shows. deleteListener
                // is read at click time.
                rowViewView.setDeleteButtonClickListener(view1 -> {
                    if (deleteListener != null) {
                        deleteListener.onDeleteClick(message);
                    }
                });
                break;
            case 1:
                final Date date = ((DateItem) this.items.get(position)).date;
                final DateTime dateTime = new DateTime(date);
                // Interval.contains includes the start instant and excludes the end, so a
                // separator dated exactly at tonight's midnight is not labelled today.
                if (this.todayInterval.contains(dateTime)) {
                    ((TextView) rowView)
                            .setText(R.string.conversation_activity_separator_lbl_today);
                } else if (this.yesterdayInterval.contains(dateTime)) {
                    ((TextView) rowView)
                            .setText(R.string.conversation_activity_separator_lbl_yesterday);
                } else {
                    ((TextView) rowView).setText(this.dateFormat.format(date));
                }
                break;
            default:
                break;
        }
        return rowView;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(Message message);
    }

    /**
     * Each subclass fixes a single view type, which getItemViewType returns directly for its
     * position.
     */
    private abstract static class ListItem {
        public abstract int getViewType();
    }

    private static class MessageItem extends ListItem {

        public Message message;

        private MessageItem(final Message message) {
            this.message = message;
        }

        @Override
        public int getViewType() {
            return 0;
        }
    }

    private static class DateItem extends ListItem {
        public Date date;

        private DateItem(final Date date) {
            this.date = date;
        }

        @Override
        public int getViewType() {
            return 1;
        }
    }
}
