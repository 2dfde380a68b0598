/*
 * Maps a style string to HIGHLIGHTED only on the exact text "highlighted"; null or any other value
 * gives NORMAL.
 */
package com.welvenor.android.adio.browse.adresults;

public enum AdHighlightStyle {
    NORMAL,
    HIGHLIGHTED;

    public static AdHighlightStyle from(String value) {
        String adStyle = value == null ? "" : value;
        return adStyle.equals("highlighted") ? HIGHLIGHTED : NORMAL;
    }
}
