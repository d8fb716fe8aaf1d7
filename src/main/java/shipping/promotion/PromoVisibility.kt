/*
 * Two-state flag, Visible or Hidden, declared without any attached behaviour.
 */
package shipping.promotion

enum class PromoVisibility {
    Visible,
    Hidden
}
