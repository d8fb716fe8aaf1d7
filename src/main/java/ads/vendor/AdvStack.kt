package ads.vendor

/**
 * The ad stack that serves a slot: the vendor selector and the banner configuration pick one, the
 * banner factory builds its view, the unit-id provider and the Criteo bidding read its kind.
 * Banner stacks load display sizes only; Native stacks load a native format beside them (Criteo
 * then adds a native unit); CustomNative stacks load only a custom native format.
 */
sealed interface AdvStack {
    sealed interface Banner : AdvStack
    sealed interface Native : AdvStack
    sealed interface GamBanner : Banner
    sealed interface GamNative : Native
    sealed interface OpenWrapBanner : Banner
    sealed interface OpenWrapNativeAndBanner : Native
    sealed interface CustomNative : AdvStack

    data object AdManager : GamBanner
    data object AdManagerMultiFormat : GamNative
    data object OpenWrap : OpenWrapBanner
    data object OpenWrapMultiFormat : OpenWrapNativeAndBanner
    data object BranoTix : CustomNative
    data object AdSense : AdvStack
    data object GamWithoutNative : GamBanner
    data object GamWithNative : GamNative
    data object GamCustomNativeEmptySizes : CustomNative
    data object OpenWrapWithoutNative : OpenWrapBanner
    data object OpenWrapWithNative : OpenWrapNativeAndBanner
}
