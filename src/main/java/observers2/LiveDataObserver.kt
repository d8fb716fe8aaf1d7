/*
 * Dispatches each LiveData change to one of several screen handlers, chosen by the integer kind
 * fixed at construction. Kinds 0 and 4 unwrap a OneShotValue and act only on a non-null consumed
 * payload. Kinds 2 and 3 forward the value to a static handler on the target's class, kind 1
 * passes it to j7_2.z1, and any other kind goes to the UserPublicNameDialogFragment handler.
 * target and value are cast with as to the types the kind expects, so a mismatch throws
 * ClassCastException.
 */
package observers2

import androidx.lifecycle.Observer
import app.event.OneShotValue
import io.didomi.sdk.j7_2
import it.subito.promote.impl.talvitec.PromoteFragment
import it.subito.relatedads.impl.composable.RelatedAdsComposeViewImpl
import it.subito.relatedads.impl.view.RelatedAdsViewState
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseEffect
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseFragment
import it.subito.transactions.impl.actions.close.positivetyp.TorveToPositiveTYPModelImpl
import it.subito.transactions.impl.actions.close.positivetyp.TorveToPositiveTYPViewIntent
import it.subito.transactions.impl.actions.close.positivetyp.PositiveType
import it.subito.userdata.impl.publicname.UserPublicNameDialogFragment
import it.subito.userdata.impl.publicname.UserPublicNameDialogViewState

/**
 * Observer shared by several screens; [kind] selects which handling runs for [target].
 */
internal class LiveDataObserver(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val oneShot = value as OneShotValue<*>
                // When consume yields null, nothing else runs for this change.
                val intent = oneShot.consume() as TorveToPositiveTYPViewIntent?
                if (intent != null) {
                    val model = target as TorveToPositiveTYPModelImpl
                    // Both intents post the same PositiveType.Default side effect to the model.
                    when (intent) {
                        TorveToPositiveTYPViewIntent.OnButtonClick -> {
                            model.postSideEffect(PositiveType.Default)
                        }
                        TorveToPositiveTYPViewIntent.OnToolbarButtonClick -> {
                            model.postSideEffect(PositiveType.Default)
                        }
                    }
                }
            }
            1 -> j7_2.z1(value, target as Function1<*, *>)
            2 -> PromoteFragment.onOneShotEvent(target as PromoteFragment, value as OneShotValue<*>)
            3 -> RelatedAdsComposeViewImpl.onViewStateChanged(
                target as RelatedAdsComposeViewImpl,
                value as RelatedAdsViewState
            )
            4 -> {
                val oneShot = value as OneShotValue<*>
                val effect = oneShot.consume() as BuyerSaleRefuseEffect?
                if (effect != null) {
                    val fragment = target as BuyerSaleRefuseFragment
                    when (effect) {
                        is BuyerSaleRefuseEffect.ShowErrorBottomSheet -> {
                            val message = effect.message
                            // The error sheet is built by the fragment's factory from a title read
                            // through getString and the effect's message, then shown in the child
                            // fragment manager.
                            val factory = fragment.trxBottomSheetDialogFragmentFactory
                            val title = fragment.getString(2132019071)
                            val dialog = factory.create(title, message)
                            dialog.show(fragment.childFragmentManager)
                        }
                        BuyerSaleRefuseEffect.CloseEffect -> {
                            // activity is nullable, so a fragment that is not attached to an
                            // activity skips the finish.
                            fragment.activity?.finish()
                        }
                    }
                }
            }
            else -> UserPublicNameDialogFragment.onViewStateChanged(
                target as UserPublicNameDialogFragment,
                value as UserPublicNameDialogViewState
            )
        }
    }
}
