/*
 * Converts browse-layer category records into category-picker Category objects, one per input and
 * in input order, by passing each record to the private per-record map.
 */
package com.welvenor.android.adio.browse.categories.subcategories;

import com.welvenor.android.adio.categoriespicker.Category;
import com.welvenor.android.adio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

class CategoryMapper {

    public List<Category> map(final List<com.welvenor.android.adio.browse.categories.Category> categories) {
        final List<Category> categoriesPresentables = new ArrayList<>(categories.size());
        for (final com.welvenor.android.adio.browse.categories.Category category : categories) {
            categoriesPresentables.add(map(category));
        }
        return categoriesPresentables;
    }

    private Category map(final com.welvenor.android.adio.browse.categories.Category category) {
        // The flag after the literal false is true only when the external URL is blank; the URL
        // itself is passed last, after an empty string.
        return new Category(
                category.getId(),
                category.getTitle(),
                category.isLeaf(),
                false, StringUtils.isBlank(category.getExternalUrl()),
                category.isListable(),
                "",
                category.getExternalUrl()
        );
    }
}
