/*
 * Contract that returns ready-made strings. Only getLowestPriceMessage takes an argument, the
 * currency, which is handed to the implementation to build that message.
 */
package com.welvenor.android.adio.common.resources;

/**
 * Texts the SDK shows, looked up by StringProvider from the string resources.
 */
public interface AnalyticsTracker {

  String getConfirmVerificationText();

  String getConfirmMissingDataText();

  String getNegativeDefaultText();

  String getConfirmDefaultText();

  String getErrorMessageDefault();

  String getCategoryScreenRootTitle();

  String getRootCategoryName();

  String getDefaultSearchPlaceholder();

  String getLowestPriceMessage(String currency);
}
