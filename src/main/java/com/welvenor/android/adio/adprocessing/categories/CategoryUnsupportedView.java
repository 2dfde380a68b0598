/*
 * Actions the unsupported-category presenter asks of its screen: close it or open a link.
 */
package com.welvenor.android.adio.adprocessing.categories;

public interface CategoryUnsupportedView {
  void dismiss();

  void openUrl(String actionUrl);
}
