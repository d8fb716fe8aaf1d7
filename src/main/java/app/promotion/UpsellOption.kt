/*
 * Lists two upsell options, each paired with a fixed string value.
 */
package app.promotion

enum class UpsellOption(val value: String) {
    PUBLICATION("ad_pay"),
    MORE_PHOTOS("more_photos")
}
