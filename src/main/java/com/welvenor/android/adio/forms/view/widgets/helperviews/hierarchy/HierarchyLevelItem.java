/*
 * Holds one level of a chosen hierarchy path as immutable values: an id, the title shown once
 * chosen, the title shown otherwise, and whether the level can be cleared. Two items are equal
 * only when all four fields match, with null strings compared null-safely.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews.hierarchy;

public class HierarchyLevelItem {

  public final String id;
  public final String selectedTitle;
  public final String defaultTitle;
  public final boolean clearable;

  public HierarchyLevelItem(String id, String selectedTitle, String defaultTitle, boolean clearable) {
    this.id = id;
    this.selectedTitle = selectedTitle;
    this.defaultTitle = defaultTitle;
    this.clearable = clearable;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    HierarchyLevelItem item = (HierarchyLevelItem) o;

    if (clearable != item.clearable) return false;
    if (id != null ? !id.equals(item.id) : item.id != null) return false;
    if (selectedTitle != null ? !selectedTitle.equals(item.selectedTitle) : item.selectedTitle != null) return false;
    return defaultTitle != null ? defaultTitle.equals(item.defaultTitle) : item.defaultTitle == null;

  }

  /**
   * Combines the four fields in the same order equals compares them, so equal items hash alike;
   * for example all-null strings with clearable true give ((0*31+0)*31+0)*31+1 = 1.
   */
  @Override
  public int hashCode() {
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (selectedTitle != null ? selectedTitle.hashCode() : 0);
    result = 31 * result + (defaultTitle != null ? defaultTitle.hashCode() : 0);
    result = 31 * result + (clearable ? 1 : 0);
    return result;
  }
}
