package com.welvenor.android.bolha.ui.widget.swipelist;

import android.content.Context;

/**
 * Stand-in for the outside SwipeMenuListView library (not served): one button of a row's menu.
 */
public class SwipeMenuItem {
    private final Context context;
    private int background;
    private int icon;
    private String title;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Only resource ids are kept here; the library's menu item also takes Drawables for its
     * background and icon.
     */
    public void setBackground(int resId) {
        this.background = resId;
    }

    public int getBackground() {
        return background;
    }

    public void setIcon(int resId) {
        this.icon = resId;
    }

    public int getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
