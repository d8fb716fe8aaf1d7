/*
 * Returns a new FlatCategoryRepository from every get call. The one factory instance lives in a
 * holder class that loads on first use.
 */
package categories;

import app.address.Provider2;

/**
 * Un factory per creare le implementazioni di default di FlatCategoryRepository.
 */
public final class ListFactory implements Provider2 {

    public static ListFactory getInstance() {
        return Holder.getInstance();
    }

    // ==========================================
    // Holder
    // ==========================================

    private static final class Holder {
        /**
         * Initialized once, when Holder loads during the first getInstance call.
         */
        private static final ListFactory instance = new ListFactory();

        static ListFactory getInstance() { return instance; }
    }

    // ==========================================
    // Public API
    // ==========================================


    @Override
    public final Object get() {
        // No caching: each call builds a separate repository.
        return new FlatCategoryRepository();
    }
}
