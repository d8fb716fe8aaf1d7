/*
 * Provider2 implementation whose get builds a new SavedSearchesThresholdDialogImpl on every call.
 * The provider itself is a single lazily created instance.
 */
package providers3;

import app.address.Provider2;

import it.subito.savedsearches.impl.dialog.SavedSearchesThresholdDialogImpl;

public final class SavedSearchesThresholdDialogProvider implements Provider2 {

    @Override
    public final Object get() {
        // Each call returns a separate dialog object, so callers never share one.
        return new SavedSearchesThresholdDialogImpl();
    }

    public static SavedSearchesThresholdDialogProvider getInstance(){ return InstanceHolder.getInstance(); }

    /**
     * The holder class initializes on the first getInstance call, creating the one provider
     * exactly once.
     */
    private static final class InstanceHolder{

        private static final SavedSearchesThresholdDialogProvider INSTANCE = new SavedSearchesThresholdDialogProvider();

        static SavedSearchesThresholdDialogProvider getInstance(){ return INSTANCE; }
    }

}
