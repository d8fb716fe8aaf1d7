package it.subito.adin.impl.renbeto.error

/**
 * CTA chosen on the AdIn error destination.
 */
enum class AdInErrorCta {
    /**
     * Saved by the flow state as the step-one imageError or the step-three error.
     */
    RETRY,
    CONTINUE,
    RELOAD,
    BECOME_PRO,
    GO_TO_MULTIGESTIONALE,
    FILL_FORM,
}
