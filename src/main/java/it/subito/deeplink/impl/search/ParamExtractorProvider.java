/*
 * Dagger factory that returns a new QsoDeepLinkMatcher on each get() call, while getInstance()
 * returns one shared factory.
 */
package it.subito.deeplink.impl.search;

public final class ParamExtractorProvider implements dagger.internal.Factory {
    public static ParamExtractorProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new QsoDeepLinkMatcher();
    }

    /**
     * The shared factory is created when this holder class is first initialised.
     */
    private static final class InstanceHolder {
        private static final ParamExtractorProvider instance = new ParamExtractorProvider();

        static ParamExtractorProvider getInstance() {
            return instance;
        }
    }
}
