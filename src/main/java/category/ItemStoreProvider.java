/*
 * Singleton provider whose holder class creates the one instance on the first getInstance call,
 * since JVM class initialisation runs once. get builds a new CategoryItemsCache on every call.
 */
package category;

import app.address.Provider2;

public final class ItemStoreProvider implements Provider2 {

    private static final class InstanceHolder {
        private static final ItemStoreProvider INSTANCE = new ItemStoreProvider();

        static ItemStoreProvider getInstance() {
            return INSTANCE;
        }
    }

    public static ItemStoreProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new CategoryItemsCache();
    }
}
