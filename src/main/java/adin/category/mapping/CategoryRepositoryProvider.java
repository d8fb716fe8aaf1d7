/*
 * Each get() call builds a new FlatCategoryRepository and returns it wrapped in a new
 * RolloutCategoryLookup, so no instance is shared between calls.
 */
package adin.category.mapping;

import app.address.Provider2;
import categories.FlatCategoryRepository;

public final class CategoryRepositoryProvider implements Provider2 {
    @Override
    public final Object get() {
        FlatCategoryRepository flatCategoryRepository = new FlatCategoryRepository();
        return new RolloutCategoryLookup(flatCategoryRepository);
    }
}
