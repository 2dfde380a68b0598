/*
 * Pairs a title with a list of options.
 */
package com.welvenor.android.adio.forms.model.choice;

import java.util.List;

public class OptionGroup {
    public final String title;
    public final List<Option> options;

    public OptionGroup(String title, List<Option> options) {
        this.title = title;
        this.options = options;
    }
}
