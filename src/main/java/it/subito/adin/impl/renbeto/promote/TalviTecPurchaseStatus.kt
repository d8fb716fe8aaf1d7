package it.subito.adin.impl.renbeto.promote

/**
 * How the flow reached the thank-you step: straight from step two (UNDEFINED) or back from the
 * paid options with no purchase, a failed one or a completed one. Passed as the thank-you
 * action's "purchase_status" argument.
 */
enum class TalviTecPurchaseStatus {
    UNDEFINED,
    NO_PURCHASE,
    PURCHASE_ERROR,
    PURCHASE_COMPLETED,
}
