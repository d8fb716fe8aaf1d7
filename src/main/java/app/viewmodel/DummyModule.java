/*
 * Hands out one shared DummyModule; the holder class creates it on the first create call, and
 * class initialization makes that thread-safe.
 */
package app.viewmodel;

public final class DummyModule {

    public static DummyModule create() {
        return InstanceHolder.instance();
    }

    private static final class InstanceHolder {
        private static final DummyModule INSTANCE = new DummyModule();

        static DummyModule instance() {
            return INSTANCE;
        }
    }
}
