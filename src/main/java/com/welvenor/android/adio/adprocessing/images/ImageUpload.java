/*
 * Represents an image that already exists on the server: its id, type, file attributes, variation
 * metadata and a map of named links. getPath and getUrl both return the href of one link, chosen
 * either by the first variation name or by the height nearest the request. It travels between
 * Android components as a Parcelable, with its own fields written after the superclass's and read
 * back in the same order. Its state is fixed at SUCCESS and setState ignores its argument.
 */
package com.welvenor.android.adio.adprocessing.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.field.FormParcels;
import com.welvenor.android.adio.utils.ClosestItemSelector;
import com.welvenor.android.adio.utils.TaskState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageUpload extends Image {
    /**
     * Android rebuilds instances through the Parcel constructor, which reads the fields back in
     * the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<ImageUpload> CREATOR = new Parcelable.Creator<ImageUpload>() {
        @Override
        public ImageUpload createFromParcel(Parcel source) {
            return new ImageUpload(source);
        }

        @Override
        public ImageUpload[] newArray(int size) {
            return new ImageUpload[size];
        }
    };

    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("attributes")
    private FileInfo attributes;
    @SerializedName("meta")
    private ImageVariations meta;
    /**
     * Keys are variation names. The entries in meta's variation list are used as lookup keys into
     * this map.
     */
    @SerializedName("links")
    private Map<String, ImageLink> links = new HashMap<>();

    public ImageUpload(int localId,
                       String id,
                       String type,
                       FileInfo attributes,
                       ImageVariations meta,
                       Map<String, ImageLink> links) {
        super(localId);

        this.id = id;
        this.type = type;
        this.attributes = attributes;
        this.meta = meta;
        this.links = links;
    }

    public ImageUpload(Parcel in) {
        // The order of reads here must match writeToParcel exactly: superclass data, id, type,
        // attributes, meta, then links. Any reordering on one side corrupts every field read after
        // it.
        super(in);
        this.id = in.readString();
        this.type = in.readString();
        this.attributes = in.readParcelable(FileInfo.class.getClassLoader());
        this.meta = in.readParcelable(ImageVariations.class.getClassLoader());
        links = FormParcels.readParcelableMap(in, ImageLink.class);
    }

    public String getId() {
        return id;
    }

    @Override
    public String getPath() {
        // The first entry of meta's variation list names the link to use. An empty list makes
        // get(0) throw IndexOutOfBoundsException. A name with no matching link makes get return
        // null, and getHref then throws NullPointerException.
        return links.get(meta.getImageVariationLinks().get(0)).getHref();
    }

    @Override
    public String getUrl(int requiredWidthPx, int requiredHeightPx) {
        // Each map entry is scored by the height from its link's metadata and labelled by its map
        // key. The label the selector returns for requiredHeightPx is then looked up in links to
        // get the href.
        ClosestItemSelector<Map.Entry<String, ImageLink>> selector = new ClosestItemSelector<Map.Entry<String, ImageLink>>(
                new ArrayList<>(links.entrySet())) {
            @Override
            protected int getScore(Map.Entry<String, ImageLink> item) {
                return item.getValue().getMeta().getHeight();
            }

            @Override
            protected String getLabel(Map.Entry<String, ImageLink> item) {
                return item.getKey();
            }
        };

        return links.get(selector.selectClosest(requiredHeightPx)).getHref();
    }

    @Override
    public TaskState getState() {
        // uploaded image can be only SUCCESS
        return TaskState.SUCCESS;
    }

    @Override
    public void setState(final TaskState status) {
        // nope, uploaded image can be only SUCCESS
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeParcelable(this.attributes, 0);
        dest.writeParcelable(this.meta, 0);
        FormParcels.writeParcelableMap(links, dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
