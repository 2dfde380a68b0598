/*
 * Builds icon image URLs and turns a failure into text for display. getErrorMessage uses the
 * display message carried by an ApiException's response body when one is present and non-empty,
 * and otherwise falls back to a localized string resource.
 */
package com.welvenor.android.bolha.data.api;

import android.text.TextUtils;

import com.welvenor.android.bolha.App;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.data.api.model.ApiException;
import com.welvenor.android.bolha.model.Icon;

/**
 * Utility class for API
 */
public class ApiUtils {

  public static String buildImageUrl(Icon icon, int sizeType) {
    final String size = icon.getIconSize(sizeType);
    // Size type 2 picks the sidebar folder and any other value picks icons, giving prefix +
    // "icons/" + size + "/" + name + ".png".
    final String folder = (sizeType == 2) ? "sidebar/" : "icons/";
    return icon.getIconUrlPrefix() + folder + size + "/" + icon.getIconNumName() + ".png";
  }

  public static String getErrorMessage(Throwable throwable) {
    String plainMessage = extractDisplayMessage(throwable);
    return plainMessage == null ? getDefaultErrorMessage() : plainMessage;
  }

  private static String extractDisplayMessage(Throwable throwable) {
    if (throwable instanceof ApiException) {
      ApiException apiException = (ApiException) throwable;
      // A missing error body and an empty message both return null, so the caller uses the default
      // text.
      if (apiException.error != null && !TextUtils.isEmpty(apiException.error.getDisplayMessage())) {
        return apiException.error.getDisplayMessage();
      }
    }
    return null;
  }

  public static String getDefaultErrorMessage() {
    return App.getContext().getResources().getString(R.string.default_error_message);
  }

}
