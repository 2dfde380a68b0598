/*
 * Supplies the ad screens' colours by resolving fixed colour resources against a Context. Each
 * getter maps one role, such as chip, text, list background, seen overlay or price highlight, to
 * one resource. All of them go through one private helper. Colours are read fresh on every call,
 * so they follow the Context's current resources and theme.
 */
package com.welvenor.android.adio.common.resources;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.welvenor.android.adio.R;

public class ContextColorProvider implements AdResourceProvider {

  /**
   * Kept for the object's whole life; every colour lookup resolves against it.
   */
  private Context context;

  public ContextColorProvider(Context context) {
    this.context = context;
  }

  @Override
  public int getPrimaryTextColor() {
    return getColor(R.color.adio_primary_text);
  }

  @Override
  public int getFilterChipColor() {
    return getColor(R.color.adio_filter_chip);
  }

  @Override
  public int getLeafChipColor() {
    return getColor(R.color.adio_leaf_chip);
  }

  @Override
  public int getTextLeafChipColor() {
    return getColor(R.color.adio_text_leaf_chip);
  }

  @Override
  public int getTextFilterChipColor() {
    return getColor(R.color.adio_text_filter_chip);
  }

  @Override
  public int getAdResultNormalBackground() {
    // Background for ordinary result rows; featured rows use the separate colour below.
    return getColor(R.color.adio_ad_result_list_item_normal_background);
  }

  @Override
  public int getAdResultFeaturedBackground() {
    return getColor(R.color.adio_ad_result_list_item_featured_background);
  }

  @Override
  public int getSeenStatusOverlay() {
    return getColor(R.color.adio_ad_result_list_item_seen_status_overlay);
  }

  @Override
  public int getNotSeenStatusOverlay() {
    return getColor(R.color.adio_ad_result_list_item_not_seen_status_overlay);
  }

  @Override
  public int getHighlightColor() {
    return getColor(R.color.adio_price_highlight);
  }

  /**
   * ContextCompat resolves the colour consistently across API levels, including the theme-aware
   * lookup on newer ones.
   */
  private int getColor(int colorRes) {
    return ContextCompat.getColor(context, colorRes);
  }
}
