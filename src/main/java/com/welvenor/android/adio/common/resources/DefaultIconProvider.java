/*
 * Default icon choice, returning fixed drawable resource ids for the two chip delete icons.
 */
package com.welvenor.android.adio.common.resources;

import com.welvenor.android.adio.R;

public class DefaultIconProvider implements IconProvider {

  @Override
  public int deleteLeafChipIcon() {
    return R.drawable.adio_icn_delete_leaf_chip;
  }

  @Override
  public int deleteRootChipIcon() {
    return R.drawable.adio_icn_delete_root_chip;
  }
}
