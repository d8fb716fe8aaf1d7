/*
 * Two-valued seller classification whose only cases are Shop and Listing.
 */
package sellertype

enum class SellerType {
    Shop,
    Listing
}
