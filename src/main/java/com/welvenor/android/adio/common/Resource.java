/*
 * Base for JSON:API resources; the @Id annotation marks id as the field that holds each resource's
 * identifier.
 */
package com.welvenor.android.adio.common;

import com.github.jasminb.jsonapi.annotations.Id;

public class Resource {
  @Id
  private String id;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
