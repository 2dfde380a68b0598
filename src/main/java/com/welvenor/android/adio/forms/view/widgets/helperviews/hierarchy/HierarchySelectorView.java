/*
 * Lists the calls a presenter makes to drive a hierarchy selector screen: loading, error,
 * hierarchy data, level options, new levels, the save button's state and closing.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews.hierarchy;

import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyData;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyOption;

import java.util.List;

public interface HierarchySelectorView {

  void showLoading();

  void showHierarchy(HierarchyData data);

  void addLevel(String label);

  void setLevelsData(List<HierarchyOption> data);

  void setSaveEnabled(boolean isEnabled);

  void showError();

  void close();
}
