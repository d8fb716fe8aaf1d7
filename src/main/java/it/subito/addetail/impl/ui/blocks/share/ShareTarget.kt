/*
 * Share destinations keyed by package prefix; the receiver maps unmatched packages to
 * CUSTOM_SOCIAL.
 */
package it.subito.addetail.impl.ui.blocks.share

enum class ShareTarget(val packagePrefix: String) {
    WHATSAPP("com.whatsapp"),
    MESSENGER("com.facebook.orca"),
    FACEBOOK("com.facebook.katana"),
    CUSTOM_SOCIAL("");

    companion object
}
