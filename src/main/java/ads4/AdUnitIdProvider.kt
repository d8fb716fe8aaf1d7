/*
 * Resolves the ad unit id string for an ad request, either from a provider configuration or from a
 * vertical, a placement and an optional ad stack. When useTestAds is set, both methods return
 * fixed test strings, chosen by native content, stack type, the Criteo bidding toggle or the
 * interstitial toggle. Otherwise they return the configured unit id, the AdSense toggle's pubId,
 * or a path built from the vertical slug and the placement box id. Toggles are evaluated again on
 * every call, and the class holds no mutable state.
 */
package ads4

import adv.toggles.AdSenseConfigurationToggle
import adv.toggles.CriteoBiddingToggle
import adv.toggles.OwInterstitialToggle
import ads.vendor.AdvStack
import app.ads.banner.AdPlacement
import app.ads.banner.InterstitialPlacement
import app.ads.banner.PagePlacement
import app.config3.toBoxId
import it.subito.adv.impl.lira.AdConfiguration
import it.subito.vertical.api.Vertical
import vertical.toSlug

class AdUnitIdProvider(
    private val adSenseConfigurationToggle: AdSenseConfigurationToggle,
    private val useTestAds: Boolean,
    private val owInterstitialEnabled: OwInterstitialToggle,
    private val criteoBiddingToggle: CriteoBiddingToggle,
) : TextFormatter {

    /**
     * In test mode, a configuration with either customNative or templateNative set counts as
     * native and gets the native test string; otherwise the banner one.
     */
    override fun describe(providerConfiguration: AdConfiguration): String {
        if (useTestAds) {
            return when (providerConfiguration) {
                is AdConfiguration.AdSenseConfiguration -> {
                    "ca-app-pub-3940256099942544/6300978111"
                }

                is AdConfiguration.OpenWrapConfiguration -> {
                    "/15671365/pm_sdk/PMSDK-Demo-App-${
                        if (providerConfiguration.customNative != null || providerConfiguration.templateNative != null) "NativeAndBanner" else "Banner"
                    }"
                }

                is AdConfiguration.GamConfiguration -> {
                    if (providerConfiguration.customNative != null || providerConfiguration.templateNative != null) "ca-app-pub-3940256099942544/2247696110"
                    else "ca-app-pub-3940256099942544/6300978111"
                }
            }
        } else {
            return when (providerConfiguration) {
                is AdConfiguration.AdSenseConfiguration -> {
                    // AdSense takes its id from the toggle's pubId, not from the configuration
                    // object.
                    adSenseConfigurationToggle.evaluate().pubId
                }

                is AdConfiguration.OpenWrapConfiguration -> {
                    providerConfiguration.unitId
                }

                is AdConfiguration.GamConfiguration -> {
                    providerConfiguration.unitId
                }
            }
        }
    }

    /**
     * Test mode picks by placement type and then stack; real mode builds a path from the slug and
     * box id, except the AdSense pubId for non-home page placements.
     */
    override fun describeWithContext(
        vertical: Vertical,
        placement: AdPlacement,
        advStack: AdvStack?,
    ): String {
        return if (useTestAds) {
            when (placement) {
                is PagePlacement -> {
                    // The Criteo config is evaluated for every test page placement, although only
                    // the two Gam stacks read the result.
                    val criteoBidConfig = criteoBiddingToggle.evaluate()
                    val boxId = placement.toBoxId()
                    val isCriteoEnabledForVertical = criteoBidConfig.isEnabledFor(boxId)
                    // A null stack, or any stack not listed, falls to the banner test string.
                    when (advStack) {
                        is AdvStack.OpenWrapNativeAndBanner -> "/15671365/pm_sdk/PMSDK-Demo-App-NativeAndBanner"

                        is AdvStack.OpenWrapBanner -> "/15671365/pm_sdk/PMSDK-Demo-App-Banner"

                        is AdvStack.GamNative -> {
                            // With Criteo enabled for this box id, a separate test string replaces
                            // the native one.
                            if (isCriteoEnabledForVertical) {
                                "190tsfngohsvfkh3hmkm"
                            } else {
                                "ca-app-pub-3940256099942544/2247696110"
                            }
                        }

                        is AdvStack.GamBanner -> {
                            if (isCriteoEnabledForVertical) {
                                "30s6zt3ayypfyemwjvmp"
                            } else {
                                "ca-app-pub-3940256099942544/6300978111"
                            }
                        }

                        else -> "ca-app-pub-3940256099942544/6300978111"

                    }
                }

                is InterstitialPlacement -> {
                    // The interstitial test id follows the interstitial toggle's enabled flag
                    // alone, and the stack is ignored.
                    if (owInterstitialEnabled.evaluate().enabled) {
                        "/15671365/pm_sdk/PMSDK-Demo-App-Interstitial"
                    } else {
                        "ca-app-pub-3940256099942544/1033173712"
                    }
                }
            }
        } else {
            when (placement) {
                is PagePlacement -> {
                    val adSlug = vertical.toSlug()
                    val boxId = placement.toBoxId()
                    // HomeTop and HomeBottom always use the Hp path, whatever the stack, so
                    // AdSense never applies to them; for slug x and box id b this gives
                    // "/NETWORK_CODE/Hp/x-appandroid-b".
                    when (placement) {
                        PagePlacement.HomeTop,
                        PagePlacement.HomeBottom,
                            -> {
                            "/NETWORK_CODE/Hp/${adSlug}-appandroid-$boxId"
                        }

                        else -> {
                            // Only AdvStack.AdSense switches to the pubId; null or any other stack
                            // gets the full path.
                            when (advStack) {
                                is AdvStack.AdSense -> {
                                    adSenseConfigurationToggle.evaluate().pubId
                                }

                                else -> {
                                    "/NETWORK_CODE/${adSlug}/${adSlug}-app/example-${adSlug}-appandroid-$boxId"
                                }
                            }
                        }
                    }
                }

                is InterstitialPlacement -> {
                    // Real interstitials always use the path form and ignore advStack.
                    val adSlug = vertical.toSlug()
                    val boxId = placement.toBoxId()
                    "/NETWORK_CODE/${adSlug}/${adSlug}-app/example-${adSlug}-appandroid-$boxId"
                }
            }
        }
    }
}
