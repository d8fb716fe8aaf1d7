package it.subito.adin.impl.renbeto.flowstate

import it.subito.adin.impl.networking.adcreateedit.AdRequest
import it.subito.adin.impl.renbeto.error.AdInErrorCta
import kotlinx.coroutines.flow.Flow

/**
 * Submission view of the flow state, adding request, error, retry and submit status.
 */
interface AdInSubmitState : CategoryState, TitleState {

    fun getAdCreateEditState(): AdRequest

    fun getErrorState(): AdInErrorCta?

    val retryCount: Int

    fun isSubmitting(): Boolean

    fun isValid(): Boolean

    fun getSubmitStatus(): Flow<Boolean>

    /** Uploads the pending images; getSubmitStatus tells when they are done. */
    fun uploadImages()

    /**
     * Sets an error message on the form field identified by `fieldId`.
     *
     * @param fieldId specifies the field
     * @param error message
     */
    fun showFieldError(fieldId: Int, error: String)
}
