/*
 * Contract for reading the list and chip colours as int colour values, so views can apply them
 * directly without resolving resources themselves.
 */
package com.welvenor.android.adio.common.resources;

/**
 * Colour values (not resource IDs) of the ad result list and its chips, resolved by
 * ContextColorProvider.
 */
public interface AdResourceProvider {

  int getPrimaryTextColor();

  int getFilterChipColor();

  int getLeafChipColor();

  int getTextLeafChipColor();

  int getTextFilterChipColor();

  int getAdResultNormalBackground();

  int getAdResultFeaturedBackground();

  int getSeenStatusOverlay();

  int getNotSeenStatusOverlay();

  int getHighlightColor();
}
