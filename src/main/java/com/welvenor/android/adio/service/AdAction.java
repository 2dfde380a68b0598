/*
 * JSON:API-style resource whose attributes are a Link2 (url and title) and whose meta is a
 * LinkMeta (button style and optional phone number id). It implements Parcelable so it can travel
 * inside a Parcel. Gson fills the fields through their SerializedName annotations, and the
 * protected Parcel constructors mirror each writeToParcel field by field. PageType maps server
 * page names to enum constants.
 */
package com.welvenor.android.adio.service;

import android.os.Parcel;
import android.os.Parcelable;

public class AdAction extends MetaResource<AdAction.Link2, AdAction.LinkMeta> implements Parcelable {
  public AdAction() {
  }

  /**
   * Reads in the exact order writeToParcel writes: id, type, attributes, meta. Changing one side
   * without the other corrupts every field read after the change.
   */
  protected AdAction(Parcel in) {
    setId(in.readString());
    setType(in.readString());
    setAttributes(in.readParcelable(Link2.class.getClassLoader()));
    setMeta(in.readParcelable(LinkMeta.class.getClassLoader()));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getId());
    dest.writeString(getType());
    dest.writeParcelable(getAttributes(), flags);
    dest.writeParcelable(getMeta(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AdAction> CREATOR = new Creator<AdAction>() {
    @Override
    public AdAction createFromParcel(Parcel parcel) {
      return new AdAction(parcel);
    }

    @Override
    public AdAction[] newArray(int size) {
      return new AdAction[size];
    }
  };

  public enum PageType {
    BOOST_PRODUCTS("upsalePage"),
    PRODUCTS("upsaleMandatoryPage"),
    VERIFICATION_PAGE("verificationPage"),
    HOME("titlePage"),
    MY_ADS_PAGE("myAdsPage"),
    AD_DETAIL_VIEW("adDetailView");

    private String value;

    PageType(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    /**
     * Linear scan over the constants. An unknown string or null yields null, because
     * value.equals(null) is false, so callers must handle a null result. For example, "myAdsPage"
     * gives MY_ADS_PAGE.
     */
    public static PageType from(String value) {
      for (PageType pageType : PageType.values()) {
        if (pageType.value.equals(value)) {
          return pageType;
        }
      }
      return null;
    }
  }

  public static class Link2 implements Parcelable {
    @com.google.gson.annotations.SerializedName("url")
    String url;

    @com.google.gson.annotations.SerializedName("title")
    String title;

    public Link2(String url, String title) {
      this.url = url;
      this.title = title;
    }

    /**
     * Reads url, then title, matching writeToParcel. writeString accepts null, so either value may
     * be absent.
     */
    protected Link2(Parcel in) {
      url = in.readString();
      title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(url);
      dest.writeString(title);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public String getUrl() {
      return url;
    }

    public String getTitle() {
      return title;
    }

    public static final Creator<Link2> CREATOR = new Creator<Link2>() {
      @Override
      public Link2 createFromParcel(Parcel in) {
        return new Link2(in);
      }

      @Override
      public Link2[] newArray(int size) {
        return new Link2[size];
      }
    };
  }

  public static class LinkMeta implements Parcelable {
    /**
     * Gson maps the server strings "normal", "highlighted" and "flat" to these constants.
     */
    public enum ButtonStyle {
      @com.google.gson.annotations.SerializedName("normal")
      NORMAL,
      @com.google.gson.annotations.SerializedName("highlighted")
      HIGHLIGHTED,
      @com.google.gson.annotations.SerializedName("flat")
      FLAT
    }

    @com.google.gson.annotations.SerializedName("style")
    ButtonStyle style;

    @com.google.gson.annotations.SerializedName("phoneNumberId")
    Long phoneNumberId;

    public LinkMeta(ButtonStyle style, Long phoneNumberId) {
      this.style = style;
      this.phoneNumberId = phoneNumberId;
    }

    protected LinkMeta(Parcel in) {
      // style is written with writeSerializable, which enum constants support, so a null style
      // round-trips as null.
      style = (ButtonStyle) in.readSerializable();
      // writeValue and readValue keep the boxed Long nullable, which a primitive writeLong could
      // not do.
      phoneNumberId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeSerializable(style);
      dest.writeValue(phoneNumberId);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public ButtonStyle getStyle() {
      return style;
    }

    public Long getPhoneNumberId() {
      return phoneNumberId;
    }

    public static final Creator<LinkMeta> CREATOR = new Creator<LinkMeta>() {
      @Override
      public LinkMeta createFromParcel(Parcel in) {
        return new LinkMeta(in);
      }

      @Override
      public LinkMeta[] newArray(int size) {
        return new LinkMeta[size];
      }
    };
  }
}
