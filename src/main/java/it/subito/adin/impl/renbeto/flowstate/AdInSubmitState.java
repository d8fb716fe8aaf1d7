package it.subito.adin.impl.renbeto.flowstate;

import it.subito.adin.impl.renbeto.error.AdInErrorCta;
import it.subito.adin.impl.networking.adcreateedit.AdCreateEditRequest;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Submission view of the flow state, adding request, error, retry and submit status.
 */
public interface AdInSubmitState extends CategoryState, TitleState {

    @NotNull
    AdCreateEditRequest getAdCreateEditState();

    AdInErrorCta getErrorState();

    int getRetryCount();

    boolean isSubmitting();

    boolean isValid();

    @NotNull
    Flow<Boolean> getSubmitStatus();

    /**
     * Sets an error message on the form field identified by {@code fieldId}.
     *
     * @param fieldId specifies the field
     * @param error message
     */
    void showFieldError(int fieldId, @NotNull String error);
}
