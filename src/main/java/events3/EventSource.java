/*
 * Exposes initialization states as a Flow for collectors to observe.
 */
package events3;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface EventSource {
   @NotNull
   Flow<InitializationState> getEvents();
}
