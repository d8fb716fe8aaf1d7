/*
 * The icon kinds a promotional banner can carry, three values in all.
 */
package errors

enum class BannerIcon {
    DISCOUNT,
    TRUCK,
    UNKNOWN
}
