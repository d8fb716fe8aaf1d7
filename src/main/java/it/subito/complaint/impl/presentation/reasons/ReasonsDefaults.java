package it.subito.complaint.impl.presentation.reasons;

import it.subito.mviarchitecture.api.MVIMapper;

import org.jetbrains.annotations.NotNull;

/**
 * One shared mapper from the reasons' state to the screen's, created at class load and returned on
 * every call.
 */
public final class ReasonsDefaults {
    @NotNull
    private static final MVIMapper<ComplaintReasonsBusinessLogicState, ComplaintReasonsUIState> instance =
        state -> new ComplaintReasonsUIState(state.getReasons());

    @NotNull
    public static final MVIMapper<ComplaintReasonsBusinessLogicState, ComplaintReasonsUIState> getInstance() {
        return instance;
    }
}
