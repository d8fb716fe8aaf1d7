/*
 * Two seller categories, Private and Pro, declared without attached behaviour.
 */
package shipping.promotion

enum class SellerType {
    Private,
    Pro
}
