/*
 * Ad providers, each paired with a lowercase string value.
 */
package app.ads

enum class AdProvider2(
    val value: String,
) {
    ADMANAGER("admanager"),
    OPENWRAP("openwrap"),
    ;
}
