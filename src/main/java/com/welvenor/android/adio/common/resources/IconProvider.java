/*
 * Gives the drawable resource ids for the chip delete icons.
 */
package com.welvenor.android.adio.common.resources;

public interface IconProvider {

  int deleteLeafChipIcon();

  int deleteRootChipIcon();
}
