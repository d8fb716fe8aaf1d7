/*
 * Declares three promotion kinds as enum constants, in this order.
 */
package promotion

enum class PromotionType {
    PROMOTE,
    TRANSACTIONS_LIGHT_SHIPPING,
    TRANSACTIONS_FULL_SHIPPING,
}
