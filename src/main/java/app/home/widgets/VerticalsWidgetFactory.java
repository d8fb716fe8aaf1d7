/*
 * Hands out one shared factory, made when the holder class is first loaded, but each get() call
 * returns a new VerticalLocationUseCaseImpl.
 */
package app.home.widgets;

import app.address.Provider2;

public final class VerticalsWidgetFactory implements Provider2 {
    public static VerticalsWidgetFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new it.subito.home.impl.widgets.verticals.VerticalLocationUseCaseImpl();
    }

    private static final class InstanceHolder {
        private static final VerticalsWidgetFactory INSTANCE = new VerticalsWidgetFactory();
    }
}
