/*
 * Exposes a non-null Flow of Boolean values and a separate no-argument invoke method.
 */
package badge;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface BooleanFlowSource {

    @NotNull
    Flow<Boolean> getLoggedInFlow();

    void invoke();
}
