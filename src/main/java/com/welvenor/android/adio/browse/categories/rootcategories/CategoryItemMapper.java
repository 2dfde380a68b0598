/*
 * Turns Category values into CategoryItem rows for the root category grid. The image URL becomes
 * an ImagePresentable, and the external application details are copied into a
 * CategoryItem.ExternalAppLink. A null image URL gives a DefaultImagePresentable rather than null,
 * and a null external application gives a null link. spanSize maps a style to a grid span value.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import com.welvenor.android.adio.browse.categories.Category;
import com.welvenor.android.adio.browse.categories.CategoryStyle;
import com.welvenor.android.adio.common.image2.CacheStrategy;
import com.welvenor.android.adio.common.image2.DefaultImagePresentable;
import com.welvenor.android.adio.common.image2.ImagePresentable;
import com.welvenor.android.adio.common.image2.Placeholder;
import com.welvenor.android.adio.common.image2.RemoteImagePresentable;
import com.welvenor.android.adio.common.image2.ScaleType;

import java.util.ArrayList;
import java.util.List;

public class CategoryItemMapper {
    /**
     * Makes one item per category, in input order.
     */
    public static List<CategoryItem> toCategoryItems(List<Category> categories) {
        List<CategoryItem> result = new ArrayList<>();
        for (Category category : categories) {
            result.add(toCategoryItem(category));
        }
        return result;
    }

    /**
     * Two separate presentables are built from the same URL for the two image arguments, so the
     * item does not share one instance between them.
     */
    public static CategoryItem toCategoryItem(Category category) {
        return new CategoryItem(
                category.getId(),
                category.getTitle(),
                category.getSubtitle(),
                toImageOptions(category.getImage()),
                toImageOptions(category.getImage()),
                category.getStyle(),
                category.isLeaf(),
                category.isListable(),
                category.getExternalUrl(),
                category.getExternalApplication() == null ? null : new CategoryItem.ExternalAppLink(
                        category.getExternalApplication().getName(),
                        category.getExternalApplication().getGooglePlayUrl(),
                        category.getExternalApplication().getUriScheme(),
                        category.getExternalApplication().getAlertTitle(),
                        category.getExternalApplication().getAlertMessage(),
                        category.getExternalApplication().getStoreButtonTitle(),
                        category.getExternalApplication().getWebButtonTitle()));
    }

    /**
     * Remote images use empty placeholders in both placeholder slots, CENTER_INSIDE scaling and
     * the default cache strategy.
     */
    private static ImagePresentable toImageOptions(String url) {
        return url == null ?
                new DefaultImagePresentable() :
                new RemoteImagePresentable(
                        url,
                        Placeholder.createEmpty(),
                        Placeholder.createEmpty(),
                        ScaleType.CENTER_INSIDE,
                        true,
                        CacheStrategy.DEFAULT);
    }

    /**
     * Returns 1 for HALF_WIDTH and 0 for FULL_WIDTH, TEXT or null. Because it compares with ==, a
     * null style gives 0 instead of throwing.
     */
    static int spanSize(CategoryStyle style) {
        return (style == CategoryStyle.HALF_WIDTH) ? 1 : 0;
    }
}
