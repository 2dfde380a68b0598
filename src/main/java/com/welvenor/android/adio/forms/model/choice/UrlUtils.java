/*
 * Path helper that removes one leading slash, so "//a" becomes "/a"; path must be non-null and
 * non-empty.
 */
package com.welvenor.android.adio.forms.model.choice;

public class UrlUtils {

    public static String stripLeadingSlash(final String path) {
        return path.substring(0, 1).equals("/") ? path.substring(1, path.length()) : path;
    }
}
