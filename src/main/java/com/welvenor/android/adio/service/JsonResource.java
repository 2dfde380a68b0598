/*
 * Generic JSON:API resource holding a type, an id and attributes, filled by Gson or by the
 * constructors.
 */
package com.welvenor.android.adio.service;

public class JsonResource<T> {

    @com.google.gson.annotations.SerializedName("type")
    private String type;

    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("attributes")
    private T attributes;

    public JsonResource() {
    }

    /**
     * Parameters come in the order id, type, attributes, which differs from the field order.
     */
    public JsonResource(final String id, final String type,
                        final T attributes) {
        this.type = type;
        this.id = id;
        this.attributes = attributes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public T getAttributes() {
        return attributes;
    }

    public void setAttributes(T attributes) {
        this.attributes = attributes;
    }

    /**
     * Equality uses only id and type and ignores attributes, so two resources with the same id and
     * type but different contents are equal. The getClass check means a subclass such as
     * MetaResource never equals a plain JsonResource.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final JsonResource<?> that = (JsonResource<?>) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, counting null as 0, which keeps equals and hashCode
        // consistent.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
