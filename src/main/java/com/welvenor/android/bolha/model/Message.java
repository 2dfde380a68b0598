/*
 * Gson model of a mailbox message whose createDate string is parsed into a Joda DateTime for the
 * display-date, time and millisecond helpers. getDateTime parses lazily on first use, and
 * setCreateDate parses straight away. A string that does not match yyyy-MM-dd'T'HH:mm:ssZ is only
 * logged, and no exception reaches the caller.
 */
package com.welvenor.android.bolha.model;

import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class Message {
  @SerializedName("messageId")
  private String messageId;

  @SerializedName("subject")
  private String subject;

  @SerializedName("content")
  private String content;

  @SerializedName("createDate")
  private String createDate;

  @SerializedName("from")
  private String from;

  @SerializedName("to")
  private List<String> to = new ArrayList<>();

  @SerializedName("unreadBy")
  private List<String> unreadBy = new ArrayList<>();

  /**
   * Cache of the parsed createDate. It stays null until a parse succeeds, and while it is null
   * every getDateTime call tries parsing again.
   */
  private DateTime dateTime;

  public String getMessageId() {
    return messageId;
  }

  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  public String getSubject() {
    return subject;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getCreateDate() {
    return createDate;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
    // Parses now instead of relying on getDateTime, because the lazy parse there only runs while
    // dateTime is null.
    parseDateTime();
  }

  public DateTime getDateTime() {
    if (dateTime == null) {
      parseDateTime();
    }
    return dateTime;
  }

  public List<String> getUnreadBy() {
    return unreadBy;
  }

  public String getFirstUnreadBy() {
    // Returns an empty string, not null, when nobody is listed as unread.
    return getUnreadBy().size() > 0 ? getUnreadBy().get(0) : "";
  }

  public String getOtherParticipant(String username) {
    // If username sent the message, returns the first recipient, or "" when there are none;
    // otherwise returns the sender. For example, with from "a" and to ["b"], passing "a" gives "b"
    // and passing "c" gives "a". from must be non-null.
    return from.equals(username) ? to.size() > 0 ? to.get(0) : "" : from;
  }

  public String getFrom() {
    return from;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public String getDisplayDate() {
    // Messages from today show only HH:mm, and older ones show day.month.year with a trailing dot.
    // Like getDisplayTime and getMillis, this needs a successfully parsed date, otherwise
    // getDateTime returns null.
    return DateUtils.isToday(getDateTime().toDate().getTime()) ? getDisplayTime() :
        DateTimeFormat.forPattern("dd.MM.yyyy.").print(getDateTime());
  }

  public String getDisplayTime() {
    return DateTimeFormat.forPattern("HH:mm").print(getDateTime());
  }

  public long getMillis() {
    return getDateTime().getMillis();
  }

  public void setCreateDateNow() {
    // Uses the same pattern that parseDateTime expects, so the string it builds parses back
    // through setCreateDate.
    setCreateDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(System.currentTimeMillis()));
  }

  private void parseDateTime() {
    try {
      dateTime = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").parseDateTime(getCreateDate());
    } catch (IllegalArgumentException ex) {
      timber.log.Timber.d(ex, "Message timestamp parse exception.");
    }
  }
}
