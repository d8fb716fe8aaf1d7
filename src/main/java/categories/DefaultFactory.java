/*
 * Hands out a new MacroCategoryRepository on each get call. The factory itself is a single
 * instance kept in a lazily loaded holder class.
 */
package categories;

import app.address.Provider2;

/**
 * Un factory per creare le implementazioni di default di MacroCategoryRepository.
 */
public final class DefaultFactory implements Provider2 {

    public static DefaultFactory getInstance() {
        return Holder.getInstance();
    }

    // ==========================================
    // Holder
    // ==========================================

    private static final class Holder {
        /**
         * Created when Holder is first loaded, which is on the first getInstance call; the JVM
         * runs that initialization once.
         */
        private static final DefaultFactory instance = new DefaultFactory();

        static DefaultFactory getInstance() { return instance; }
    }

    // ==========================================
    // Public API
    // ==========================================


    @Override
    public final Object get() {
        // A new repository per call; nothing is cached here.
        return new MacroCategoryRepository();
    }
}
