package app.transactions.model

/**
 * Each constant's ordinal follows this declaration order.
 */
enum class CheckoutFlow {
    SECURE_PAY,

    FULL_SHIPPING,

    /**
     * Unknown checkout flow type
     */
    UNKNOWN
}
