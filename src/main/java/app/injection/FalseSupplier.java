/*
 * A Factory that returns Boolean false on every get(), served through a single shared instance
 * created when InstanceHolder is first loaded.
 */
package app.injection;

public final class FalseSupplier implements dagger.internal.Factory {

    static final class InstanceHolder {
        private static final FalseSupplier INSTANCE = new FalseSupplier();

        static FalseSupplier create() {
            return INSTANCE;
        }
    }

    @Override
    public final Object get() {
        return Boolean.valueOf(false);
    }
}
