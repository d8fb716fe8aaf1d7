/*
 * Supplies ComplaintErrorMapper objects through Provider2. A single provider is shared through
 * getInstance, but each get() call builds a new mapper, so get() never returns the same mapper
 * twice.
 */
package app.complaint.errors;

import app.address.Provider2;

public final class ComplaintCreationErrorMapperProvider implements Provider2 {

    public static ComplaintCreationErrorMapperProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new ComplaintErrorMapper();
    }

    /**
     * The field is created only when getInstance first touches this class, and JVM class
     * initialization runs that creation exactly once, even across threads.
     */
    private static final class SingletonHolder {

        private static final ComplaintCreationErrorMapperProvider instance = new ComplaintCreationErrorMapperProvider();

        static ComplaintCreationErrorMapperProvider getInstance() {
            return instance;
        }
    }
}
