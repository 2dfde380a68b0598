/*
 * Supplies user-facing texts by looking up fixed string resources in the given Resources. These
 * include permission dialog labels, the default error message, category titles and the search
 * placeholder. It implements the interface it declares, so callers get strings without needing a
 * Context. Each call reads the resource again rather than caching it.
 */
package com.welvenor.android.adio.common.resources;

import android.content.res.Resources;

import com.welvenor.android.adio.R;

public class StringProvider implements AnalyticsTracker {

  /**
   * Every getter resolves against these Resources, so texts follow their current locale
   * configuration.
   */
  private Resources resources;

  public StringProvider(Resources resources) {
    this.resources = resources;
  }

  @Override
  public String getConfirmVerificationText() {
    return resources.getString(R.string.adio_permission_dialog_confirm_verification);
  }

  @Override
  public String getConfirmMissingDataText() {
    return resources.getString(R.string.adio_permission_dialog_confirm_missing_data);
  }

  @Override
  public String getNegativeDefaultText() {
    return resources.getString(R.string.adio_permission_dialog_negative_default);
  }

  @Override
  public String getConfirmDefaultText() {
    return resources.getString(R.string.adio_permission_dialog_confirm_default);
  }

  @Override
  public String getErrorMessageDefault() {
    return resources.getString(R.string.adio_error_message_default);
  }

  @Override
  public String getCategoryScreenRootTitle() {
    return resources.getString(R.string.adio_category_screen_root_title);
  }

  @Override
  public String getRootCategoryName() {
    return resources.getString(R.string.adio_root_category_name);
  }

  @Override
  public String getDefaultSearchPlaceholder() {
    return resources.getString(R.string.adio_default_search_placeholder);
  }

  /**
   * The currency is passed as a format argument and substituted into the resource's placeholder,
   * for example "EUR" fills the slot in the lowest-price message.
   */
  @Override
  public String getLowestPriceMessage(String currency) {
    return resources.getString(R.string.adio_payment_message_screen_lowest_price, currency);
  }
}
