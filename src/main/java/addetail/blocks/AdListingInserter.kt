/*
 * Adds a related-ads component to an ad's detail block, but only when the toggle's variant is "A"
 * or "C". A non-business ad gets it through a PrivateAdBuilder when showPrivateAd is set, and a
 * business ad gets it through a ProAdBuilder when showProAd is set. Each builder first runs an
 * init lambda that sets the size flag and adds RelatedAdsItem. Its items are then appended to
 * scope.items.
 */
package addetail.blocks

import adbuilder.addComponent
import adbuilder.setSizeOptional
import app.detail.RelatedAdsItem
import adbuilder.AdBlockScope
import adbuilder.AdBuilder
import adbuilder.PrivateAdBuilder
import adbuilder.ProAdBuilder
import ads2.Ad
import adv.toggles.AdvAdDetailRMToggle
import app.classifieds.isBusinessType
import feature.toggles.FeatureFlags

class AdListingInserter(
    @JvmField val config: AdvAdDetailRMToggle,
    @JvmField val showPrivateAd: Boolean,
    @JvmField val showProAd: Boolean
) : Function1<AdBlockScope, Unit> {

    override fun invoke(scope: AdBlockScope) {
        // The flag value is fetched again for each comparison. Any variant other than "A" or "C"
        // leaves scope.items unchanged.
        if ((FeatureFlags.getValue(config) as AdvAdDetailRMToggle.AdvAdDetailRMConfigure).variant == "A" ||
            (FeatureFlags.getValue(config) as AdvAdDetailRMToggle.AdvAdDetailRMConfigure).variant == "C"
        ) {
            // setSizeOptional gets true only for variant "C". Under variant "A" it gets false.
            val privateInit: (AdBuilder<Ad>) -> Unit = {
                it.setSizeOptional((FeatureFlags.getValue(config) as AdvAdDetailRMToggle.AdvAdDetailRMConfigure).variant == "C")
                it.addComponent(true) { RelatedAdsItem.INSTANCE }
            }
            // Private sellers only
            if (showPrivateAd && !scope.ad.isBusinessType) {
                val ad = scope.ad
                val builder: AdBuilder<Ad> = PrivateAdBuilder(ad)
                privateInit.invoke(builder)
                // addAll appends after the items the scope already holds, so earlier blocks keep
                // their place.
                scope.items.addAll(builder.items)
            }
            val proInit: (AdBuilder<Ad>) -> Unit = {
                it.setSizeOptional((FeatureFlags.getValue(config) as AdvAdDetailRMToggle.AdvAdDetailRMConfigure).variant == "C")
                it.addComponent(true) { RelatedAdsItem.INSTANCE }
            }
            // Business sellers only
            if (showProAd && scope.ad.isBusinessType) {
                val ad = scope.ad
                val builder: AdBuilder<Ad> = ProAdBuilder(ad)
                proInit.invoke(builder)
                scope.items.addAll(builder.items)
            }
        }
    }
}
