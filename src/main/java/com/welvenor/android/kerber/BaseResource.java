/*
 * Root JSON:API resource: unknown JSON properties are ignored, and the shared id starts as the
 * text "null", not a null reference.
 */
package com.welvenor.android.kerber;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

@JsonIgnoreProperties(ignoreUnknown = true) @Type("base-resource") public class BaseResource {

  @Id protected String resourceId = "null";

}
