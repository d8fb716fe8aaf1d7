/*
 * Declares three constants, Visible, VisibleWithProSeller and Hidden, with no behaviour.
 */
package shipping.promotion

enum class ProSellerVisibility {
    Visible,
    VisibleWithProSeller,
    Hidden,
}
