/*
 * JsonResource that also carries a "meta" object of type E, which equality ignores.
 */
package com.welvenor.android.adio.service;

public class MetaResource<T, E> extends JsonResource<T> {
  @com.google.gson.annotations.SerializedName("meta")
  private E meta;

  public E getMeta() {
    return meta;
  }

  public void setMeta(E meta) {
    this.meta = meta;
  }

}
