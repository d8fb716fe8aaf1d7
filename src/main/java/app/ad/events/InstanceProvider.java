package app.ad.events;

import app.address.Provider2;

public final class InstanceProvider implements Provider2 {

    /**
     * The holder is initialized only when getInstance first touches it. Class initialization runs
     * once, so exactly one provider exists.
     */
    private static final class SingletonHolder {
        private static final InstanceProvider instance = new InstanceProvider();

        static InstanceProvider getInstance() {
            return instance;
        }
    }

    public static InstanceProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public final Object get() {
        // Every call builds a new SolraNorEventsImpl. Only the provider is shared; the returned
        // objects are not.
        return new SolraNorEventsImpl();
    }
}
