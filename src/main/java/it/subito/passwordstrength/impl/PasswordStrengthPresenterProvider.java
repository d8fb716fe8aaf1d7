/*
 * Supplies a new PasswordStrengthMeterComponentImpl on each get() call. The component is built
 * from an action processor and a dispatcher provider, each taken from one of the two injected
 * providers.
 */
package it.subito.passwordstrength.impl;

import app.address.Provider2;
import app.home.advbottom.AdvBottomProvider;
import compose.ActionProcessor;
import it.subito.thread.api.DispatcherProvider;
import providers4.ClientProvider;

/***
 * @see PasswordStrengthMeterComponentImpl
 */
public final class PasswordStrengthPresenterProvider implements Provider2 {
    private final ClientProvider apiProvider;
    private final AdvBottomProvider threadProvider;

    public PasswordStrengthPresenterProvider (ClientProvider apiProvider, AdvBottomProvider threadProvider){
        this.apiProvider=apiProvider;
        this.threadProvider=threadProvider;
    }
    /**
     * Both provider results are cast, so a provider yielding the wrong type fails with
     * ClassCastException here.
     */
    @Override
    public final Object get() {
        return new PasswordStrengthMeterComponentImpl(
                (ActionProcessor) apiProvider.get(),
                (DispatcherProvider) threadProvider.get()
        );
    }
}
