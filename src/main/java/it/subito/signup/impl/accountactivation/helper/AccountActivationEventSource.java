package it.subito.signup.impl.accountactivation.helper;

import kotlinx.coroutines.flow.g;

import org.jetbrains.annotations.NotNull;

public interface AccountActivationEventSource {

    /**
     * Supplies the Retry and Dismissed events that AccountActivationModelProvider hands to the
     * model.
     */
    @NotNull
    g<ActivationHelperEvent> getEvents();
}
