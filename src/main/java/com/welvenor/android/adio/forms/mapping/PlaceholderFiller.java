/*
 * Fills a template by replacing every literal {{id}} with a given id; a template without that
 * marker comes back unchanged.
 */
package com.welvenor.android.adio.forms.mapping;

import com.welvenor.android.adio.utils.StringUtils;

public class PlaceholderFiller {
    private final String template;

    public PlaceholderFiller(String template) {
        if (StringUtils.isBlank(template)) {
        }
        this.template = template;
    }

    public String fill(String id) {
        return template.replace("{{id}}", id);
    }
}
