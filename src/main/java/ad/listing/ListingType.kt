/*
 * Two listing kinds, sell and gift; the empty companion lets extensions attach to the type.
 */
package ad.listing

enum class ListingType{
    SELL,
    GIFT;

    companion object
}
