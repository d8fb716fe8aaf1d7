/*
 * Enumerates banner icon options: DISCOUNT, TRUCK and UNKNOWN.
 */
package app.ad.model

enum class AdBannerIcon {
    DISCOUNT,
    TRUCK,
    UNKNOWN
}
