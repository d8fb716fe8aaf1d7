/*
 * A single Observer class serves four unrelated screens, and kind chooses which one. Kind 0 turns
 * a promote view state into AdPromoteProperties and opens the promote flow that matches its entry
 * point. Kind 1 consumes a verticals widget side effect and starts an activity. Kind 2 forwards
 * the value to the image gallery model's viewIntentObserver, and any other kind forwards it to the
 * service points list's sideEffectObserver. target and value are cast without checks, so pairing a
 * kind with the wrong target or value type throws ClassCastException as soon as a value arrives.
 */
package renbeto

import ad.listing.ListingType
import ads2.AdType
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.feed.item.SearchIntentProvider
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.impl.renbeto.promote.QuasaRenPromoteFragment
import it.subito.home.impl.widgets.verticals.VerticalsWidgetSideEffect
import it.subito.home.impl.widgets.verticals.VerticalsWidgetViewImpl
import it.subito.imagepickercompose.impl.gallery.ImageGalleryModelImpl
import it.subito.imagepickercompose.impl.gallery.ImageGalleryViewIntent
import it.subito.search.api.listing.SearchSource
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListFragment
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListSideEffect
import promote.api.AdPromoteProperties

/** Observer shared by several screens; [kind] selects how [target] handles the value. */
class FlowStateObserver(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Observer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val state = value as QuasaRenPromoteViewState
                val entryPoint = state.entryPoint
                val info = state.adStepTwoPromoteInfo
                val fragment = target as QuasaRenPromoteFragment
                // Because it is used as a value, this when must cover every ListingType, so a new type
                // needs a mapping here.
                val adType = when (info.adType) {
                    ListingType.SELL -> AdType.Sell
                    ListingType.GIFT -> AdType.GiveAway
                }
                // Only the ad fields from the step info are filled in; the two nulls and the two
                // empty lists leave the remaining properties empty.
                val properties = AdPromoteProperties(
                    info.adId,
                    info.adVersion,
                    info.categoryId,
                    adType,
                    info.price,
                    info.title,
                    null,
                    null,
                    emptyList(),
                    emptyList(),
                )
                // Only the CalvoVia and AdEditing entry points open a promote screen, and both use
                // the same container id in the fragment's child fragment manager. Any other entry
                // point does nothing.
                when (entryPoint) {
                    is AdInEntryPoint.CalvoVia ->
                        fragment.promoteRouter.promoteSolraNor(
                            fragment.childFragmentManager,
                            2131363869,
                            properties,
                        )
                    is AdInEntryPoint.AdEditing ->
                        fragment.promoteRouter.promoteEditAd(
                            fragment.childFragmentManager,
                            2131363869,
                            properties,
                        )
                    else -> Unit
                }
            }
            1 -> {
                val event = value as OneShotValue<*>
                val view = target as VerticalsWidgetViewImpl
                // The consumed content is cast to a nullable side effect. When it is null, no
                // activity is started.
                when (val sideEffect = event.consume() as VerticalsWidgetSideEffect?) {
                    is VerticalsWidgetSideEffect.OpenCategorySelection -> {
                        val config = sideEffect.categoriesConfig
                        val vertical = sideEffect.vertical
                        // The category selection router builds the intent from both the categories
                        // config and the vertical carried by the side effect.
                        view.context.startActivity(view.categorySelectionRouter.createIntent(config, vertical))
                    }
                    is VerticalsWidgetSideEffect.OpenListing -> {
                        val search = sideEffect.search
                        // The listing opens with the search taken from the side effect, and
                        // HOME_VERTICALS is recorded as its source.
                        view.context.startActivity(
                            view.searchIntentProvider.createIntent(
                                SearchIntentProvider.SearchEntry.WithSearch(search, SearchSource.HOME_VERTICALS),
                            ),
                        )
                    }
                    null -> Unit
                }
            }
            // Kind 2 and all remaining kinds hand the value to an observer that target already
            // owns; this class only performs the cast.
            2 -> (target as ImageGalleryModelImpl).viewIntentObserver.onChanged(
                value as OneShotValue<ImageGalleryViewIntent>,
            )
            else -> (target as ServicePointsListFragment).sideEffectObserver.onChanged(
                value as OneShotValue<ServicePointsListSideEffect>,
            )
        }
    }
}
