/*
 * Immutable state for a hierarchy selection view: a label plus one item per level.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews.hierarchy

data class HierarchySelectionViewState(val label: String,
                                       val levelStates: kotlin.collections.List<HierarchyLevelItem>)
