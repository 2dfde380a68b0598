/*
 * Loads all categories from the repository and keeps those whose parent id equals the filter's.
 * The schedulers go to the superclass, and buildUseCase supplies the filtered Single. The
 * presenter calls execute with a ParentFilter of "0" to get root categories.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import com.welvenor.android.adio.browse.categories.Category;
import com.welvenor.android.adio.browse.categories.CategoryRepository;
import com.welvenor.android.adio.common.usecase.SingleResultUseCase;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class RootCategoriesUseCase
    extends SingleResultUseCase<List<Category>, RootCategoriesUseCase.ParentFilter> {

    private final CategoryRepository repository;

    public RootCategoriesUseCase(final CategoryRepository repository,
                                 final Scheduler ioScheduler,
                                 final Scheduler mainScheduler) {
        super(ioScheduler, mainScheduler);
        this.repository = repository;
    }

    @Override
    protected Single<List<Category>> buildUseCase(final ParentFilter parentFilter) {
        // Filtering happens inside map, so it runs each time the repository Single emits and keeps
        // the repository's order: parents "0", "4", "0" with filter "0" keep the first and third
        // categories.
        return repository.getCategories().map(categories -> {
            List<Category> filteredCategories = new ArrayList<>();
            for (Category category : categories) {
                // Exact string match: "0" does not match "00" or " 0".
                if (category.getParentId().equals(parentFilter.parentId)) {
                    filteredCategories.add(category);
                }
            }
            return filteredCategories;
        });
    }

    /**
     * Two filters are equal when their parent id strings are equal.
     */
    public static final class ParentFilter {

        private String parentId;

        public ParentFilter(String parentId) {
            this.parentId = parentId;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof ParentFilter)) return false;

            final ParentFilter other = (ParentFilter) obj;
            return other.parentId.equals(this.parentId);
        }
    }

}
