/*
 * DataDocument with an extra Gson "meta" member of type E next to the data.
 */
package com.welvenor.android.adio.service;

public class MetaDocument<T, E> extends DataDocument<T> {
  @com.google.gson.annotations.SerializedName("meta")
  private E meta;

  public E getMeta() {
    return meta;
  }

  public void setMeta(E meta) {
    this.meta = meta;
  }
}
