/*
 * JSON:API resource posted to auth/password-reset; unknown properties are ignored, and a public
 * no-argument constructor is provided.
 */
package com.welvenor.android.kerber;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

@JsonIgnoreProperties(ignoreUnknown = true) @Type("forgotten-password") class ForgottenPassword
    extends BaseResource {

  public ForgottenPassword() {
  }
}
