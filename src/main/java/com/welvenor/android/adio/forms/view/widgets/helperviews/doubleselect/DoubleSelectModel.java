/*
 * Immutable bundle for a double select dialog that shows one item list for both its from and to
 * sides. The values for each side are positions in that shared list, not the labels themselves.
 * Construction stores everything as given.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews.doubleselect;

import java.util.List;

/**
 * What a double select dialog shows: the title, the labels of both lists, the items, the selected
 * index of each side (null for none) and the button texts.
 */
public class DoubleSelectModel {
    private final String title;
    private final String fromLabel;
    private final String toLabel;
    private final List<String> items;
    /**
     * Boxed indices into items, where null means that side has nothing selected. For example,
     * items "10", "20" and "30" with fromValue 1 and toValue null show "20" as from and leave to
     * empty. Nothing here enforces that from is not after to.
     */
    private final Integer fromValue;
    private final Integer toValue;
    private final String cancelText;
    private final String confirmText;

    public DoubleSelectModel(String title, String fromLabel, String toLabel, List<String> items,
                             Integer fromValue, Integer toValue, String cancelText,
                             String confirmText) {
        this.title = title;
        this.fromLabel = fromLabel;
        this.toLabel = toLabel;
        this.items = items;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    public String getTitle() {
        return title;
    }

    public String getFromLabel() {
        return fromLabel;
    }

    public String getToLabel() {
        return toLabel;
    }

    public List<String> getItems() {
        return items;
    }

    public Integer getFromValue() {
        return fromValue;
    }

    public Integer getToValue() {
        return toValue;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }
}
