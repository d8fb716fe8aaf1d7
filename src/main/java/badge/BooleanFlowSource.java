package badge;

import kotlinx.coroutines.flow.g;

import org.jetbrains.annotations.NotNull;

public interface BooleanFlowSource {

    /**
     * Flow of the logged-in flag; never null.
     */
    @NotNull
    g<Boolean> getLoggedInFlow();

    void invoke();
}
