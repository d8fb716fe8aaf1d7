/*
 * Bundles several single-argument lambda bodies into one Function1 selected by a fixed case index,
 * each casting the stored target and the incoming value before use. Cases forward to presenter,
 * adapter, mapper or handler methods, wrap a return reason into a view intent, or configure a
 * builder's visibility from a feature flag. Any index not matched goes to the connection-status
 * handler.
 */
package ad.targeting

import app.serialization.GeoSuggestionsHandler
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenPresenter
import it.subito.geoautocomplete.impl.Suggestion
import it.subito.geoautocomplete.impl.SuggestionAdapter
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnViewIntent
import app.transactions.domain.ReturnReason
import app.complaint.navigation.NavFadeInLambda
import app.connection.ConnectionStatusEvent
import feature.toggles.FeatureFlags
import adv.toggles.AdvAdDetailRMToggle
import adbuilder.ProBlockBuilder
import adbuilder.addComponent
import it.subito.common.ui.extensions.setVisible
import kotlin.Pair

/** Runs one of several lambda bodies, chosen by [caseIndex], against [target]. */
class MultiActionFunction(
    val target: Any,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            // The reason is wrapped in an OnReasonOptionClick intent and sent through
            // processIntent, so the model handles it like any other view intent.
            2 -> {
                (target as BuyerItemReturnModelImpl).processIntent(
                    BuyerItemReturnViewIntent.OnReasonOptionClick (value as ReturnReason))
                return Unit
            }
            // The pair is nullable, and a null value is forwarded as is.
            3 -> return ZalroRenPresenter.onUserNamesLoaded(target as ZalroRenPresenter,
                value as Pair<String, String>?)
            0 -> return AdParamsMapper.trimmedOrNull(target as AdParamsMapper,
                value as String)
            4 -> return SuggestionAdapter.emitLocationSuggestion(target as SuggestionAdapter,
                value as Suggestion)
            1 -> {
                with (value as ProBlockBuilder) {
                    // The config read for the toggle must be an AdvAdDetailRMConfigure or the cast
                    // fails; the block is visible only when its variant equals "C" exactly, so any
                    // other variant, or a different case, hides it.
                    setVisible(
                        (FeatureFlags.readConfig(target as AdvAdDetailRMToggle)
                            as AdvAdDetailRMToggle.AdvAdDetailRMConfigure).variant == "C"
                    )
                    addComponent(true, NavFadeInLambda(1))
                }
                return Unit
            }
            else -> return GeoSuggestionsHandler.onConnectionStatusChange(target as GeoSuggestionsHandler,
                value as ConnectionStatusEvent)
        }
    }
}
