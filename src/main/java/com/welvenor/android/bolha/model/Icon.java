/*
 * Gson model of an icon's name and URL prefix. getIconSize picks a pixel-size string such as
 * "72x72" from the screen density and a size index. It reads DisplayMetrics through
 * App.getContext() on every call, so that context must be available.
 */
package com.welvenor.android.bolha.model;

import android.util.DisplayMetrics;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.bolha.App;

public class Icon {

  @SerializedName("iconNumName")
  private String iconNumName;

  @SerializedName("iconURLPrefix")
  private String iconUrlPrefix;

  public String getIconNumName() {
    return iconNumName;
  }

  public String getIconUrlPrefix() {
    return iconUrlPrefix;
  }

  /**
   * Index 0 picks the large size, and indexes 1 and 2 both pick a size half as large in every
   * branch. For example, a 320dpi screen gives "144x144" for index 0 and "72x72" for index 2.
   */
  public String getIconSize(int sizeIndex) {
    // Kept when no case assigns a size. For a listed density, any index outside 0–2 only logs a
    // warning and returns this 48x48, not a density-scaled size.
    String size = "48x48";
    DisplayMetrics metrics = App.getContext().getResources().getDisplayMetrics();
    int density = metrics.densityDpi;
    // Only exact densityDpi matches get their own sizes. Any other density, such as 560 or 640,
    // falls to the default branch and gets the 160dpi sizes.
    switch (density) {
      case DisplayMetrics.DENSITY_MEDIUM: // 160dpi
        switch (sizeIndex) {
          case 0:
            size = "96x96";
            break;
          case 1:
          case 2:
            size = "48x48";
            break;
          default:
            timber.log.Timber.w("Using default icon size in getIconSize!");
        }
        break;
      case DisplayMetrics.DENSITY_HIGH: // 240dpi
        switch (sizeIndex) {
          case 0:
            size = "128x128";
            break;
          case 1:
          case 2:
            size = "64x64";
            break;
          default:
            timber.log.Timber.w("Using default icon size in getIconSize!");
        }
        break;
      case DisplayMetrics.DENSITY_XHIGH: // 320dpi
        switch (sizeIndex) {
          case 0:
            size = "144x144";
            break;
          case 1:
          case 2:
            size = "72x72";
            break;
          default:
            timber.log.Timber.w("Using default icon size in getIconSize!");
        }
        break;
      case DisplayMetrics.DENSITY_XXHIGH:
        switch (sizeIndex) {
          case 0:
            size = "216x216";
            break;
          case 1:
          case 2:
            size = "108x108";
            break;
          default:
            timber.log.Timber.w("Using default icon size in getIconSize!");
        }
        break;
      // DENSITY_400 reuses the XXHIGH sizes.
      case DisplayMetrics.DENSITY_400:
        switch (sizeIndex) {
          case 0:
            size = "216x216";
            break;
          case 1:
          case 2:
            size = "108x108";
            break;
          default:
            timber.log.Timber.w("Using default icon size in getIconSize!");
        }
        break;
      default:
        switch (sizeIndex) {
          case 0:
            size = "96x96";
            break;
          case 1:
          case 2:
            size = "48x48";
            break;
          default:
            timber.log.Timber.w("Using default icon size in getIconSize!");
            size = "48x48";
        }
        break;
    }
    return size;
  }
}
