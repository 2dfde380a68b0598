/*
 * Converts CategoryHierarchyItem resources from the API into Category values. Missing meta gives a
 * null image, and missing meta or a missing external application gives a null external app, so
 * Category gets nulls instead of the mapper throwing.
 */
package com.welvenor.android.adio.browse.categories;

import java.util.ArrayList;
import java.util.List;

public final class CategoryMapper {
    /**
     * Arguments are positional: the flags go leaf first, then listable, and swapping either those
     * booleans or the many String arguments would still compile, so the order must match
     * Category's constructor.
     */
    public static Category toCategory(CategoryHierarchyItem item) {
        return new Category(
                item.getId(),
                item.getParentCategoryId(),
                item.getTitle(),
                item.getSubtitle(),
                item.getMeta() == null ? null : item.getMeta().getImage(),
                item.getStyle(),
                item.isLeaf(),
                item.isListable(),
                item.getExternalUrl(),
                (item.getMeta() == null || item.getMeta().getExternalApplication() == null) ? null : new Category.ExternalApp(
                        item.getMeta().getExternalApplication().getName(),
                        item.getMeta().getExternalApplication().getGooglePlayUrl(),
                        item.getMeta().getExternalApplication().getUriScheme(),
                        item.getMeta().getExternalApplication().getAlertTitle(),
                        item.getMeta().getExternalApplication().getAlertMessage(),
                        item.getMeta().getExternalApplication().getStoreButtonTitle(),
                        item.getMeta().getExternalApplication().getWebButtonTitle()));
    }

    /**
     * Makes one Category per item, in input order.
     */
    public static List<Category> toCategories(List<CategoryHierarchyItem> items) {
        List<Category> result = new ArrayList<>();
        for (CategoryHierarchyItem item : items) {
            result.add(toCategory(item));
        }
        return result;
    }
}
