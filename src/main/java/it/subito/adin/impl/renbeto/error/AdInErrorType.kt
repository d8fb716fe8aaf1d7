package it.subito.adin.impl.renbeto.error

/**
 * Kinds of error shown by the AdIn error destination.
 */
enum class AdInErrorType {
    GENERIC,
    IMAGES,
    NETWORK,
    NOT_FOUND,
    THRESHOLD,
    PRO_MONTHLY_THRESHOLD,
    PRO_AUTO_FORCE_MULTIGESTIONALE,
}
