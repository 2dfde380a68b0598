/*
 * Gson model of a meta object that maps form element keys to validation messages; the getter
 * returns null when the JSON lacks that field.
 */
package com.welvenor.android.adio.adprocessing;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class ValidationMessages {

  @SerializedName("formElementValidationMessages")
  HashMap<String, String> formElementValidationMessages;

  public Map<String, String> getFormElementValidationMessages() {
    return formElementValidationMessages;
  }

}
