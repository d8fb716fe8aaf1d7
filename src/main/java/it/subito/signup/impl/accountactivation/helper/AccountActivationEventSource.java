/*
 * Exposes activation helper events as a coroutine Flow for consumers to collect.
 */
package it.subito.signup.impl.accountactivation.helper;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface AccountActivationEventSource {

    @NotNull
    Flow<ActivationHelperEvent> getEvents();
}
