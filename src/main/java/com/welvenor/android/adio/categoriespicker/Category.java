/*
 * Parcelable model of one picker category: an id, a display name, four boolean flags, and an
 * optional icon URL and description. writeToParcel writes the fields in a fixed order and the
 * Parcel constructor reads them back in that same order, so the two lists must change together.
 * Equality and hashing use only the id, so two instances with the same id but different names or
 * flags count as equal.
 */
package com.welvenor.android.adio.categoriespicker;

import android.os.Parcel;
import android.os.Parcelable;

public class Category implements Parcelable {

  /**
   * Rebuilds instances through the Parcel constructor; newArray only allocates an empty array of
   * the requested size.
   */
  public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
    @Override
    public Category createFromParcel(Parcel source) {
      return new Category(source);
    }

    @Override
    public Category[] newArray(int size) {
      return new Category[size];
    }
  };

  private String id;
  private String name;

  private boolean expandable;
  private boolean checked;
  private boolean visible;
  private boolean highlighted;

  private String iconUrl;
  private String description;

  /**
   * Plain category: not expandable, unchecked, visible, not highlighted, with no icon URL or
   * description.
   */
  public static Category create(String id, String name) {
    return new Category(id, name, false, false, true, false, null, null);
  }

  public static Category createHighlighted(String id, String name, boolean highlighted) {
    return new Category(id, name, false, false, true, highlighted, null, null);
  }

  public Category(String id, String name, boolean expandable, boolean checked, boolean visible, boolean highlighted,
      String iconUrl, String description) {
    this.id = id;
    this.name = name;
    this.expandable = expandable;
    this.checked = checked;
    this.visible = visible;
    this.highlighted = highlighted;
    this.iconUrl = iconUrl;
    this.description = description;
  }

  /**
   * Reads in exactly the order writeToParcel wrote: two strings, then four bytes where any
   * non-zero byte is true, then two strings.
   */
  protected Category(Parcel in) {
    this.id = in.readString();
    this.name = in.readString();
    this.expandable = in.readByte() != 0;
    this.checked = in.readByte() != 0;
    this.visible = in.readByte() != 0;
    this.highlighted = in.readByte() != 0;
    this.iconUrl = in.readString();
    this.description = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.name);
    // Each boolean takes one byte, 1 for true and 0 for false.
    dest.writeByte(this.expandable ? (byte) 1 : (byte) 0);
    dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
    dest.writeByte(highlighted ? (byte) 1 : (byte) 0);
    dest.writeString(this.iconUrl);
    dest.writeString(this.description);
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public boolean isExpandable() {
    return expandable;
  }

  public boolean isChecked() {
    return checked;
  }

  public boolean isVisible() {
    return visible;
  }

  public boolean isHighlighted() {
    return highlighted;
  }

  public String getDescription() {
    return description;
  }

  @Override
  public boolean equals(Object obj) {
    boolean result = false;
    if (obj instanceof Category) {
      result = id.equals(((Category) obj).getId());
    }
    return result;
  }

  /**
   * Matches equals, which compares only ids; a null id hashes to 0.
   */
  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }
}
