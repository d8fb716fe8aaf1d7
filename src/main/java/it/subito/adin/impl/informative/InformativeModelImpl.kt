/*
 * Holds the informative screen's state and turns its view intents into side effects. The initial
 * state is built once, at construction, by resolving the title id and each block's title and
 * description ids to strings through resourcesProvider. Block order follows the given list.
 */
package it.subito.adin.impl.informative

import app.mvi.emitSideEffect
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import it.subito.adin.impl.informative.InformativeBlock.Block
import it.subito.adin.impl.informative.InformativeBlock.BlockRes
import app.listener.InformativeModel
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import resources.ResourcesProvider

internal class InformativeModelImpl(
    resourcesProvider: ResourcesProvider,
    blocks: ArrayList<BlockRes>,
    @StringRes titleRes: Int
) : ViewModel(),
    InformativeModel,
    MviViewModel<InformativeState, InformativeSideEffect, InformativeViewIntent> by MviModelImpl(
        initialState = InformativeState(
            sectionTitle = resourcesProvider.getString(titleRes),
            blocks = blocks.map { blockRes ->
                Block(
                    title = resourcesProvider.getString(blockRes.title),
                    description = resourcesProvider.getString(blockRes.description),
                )
            },
        ),
        false,
    ) {

    // Back and continue both emit Close, which the activity handles by finishing. The when covers
    // both InformativeViewIntent objects, so adding a subtype forces a new branch here.
    override val viewIntentObserver: Observer<OneShotValue<InformativeViewIntent>> = Observer { oneShot ->
        oneShot.getContentIfNotHandled()?.let { intent ->
            when (intent) {
                InformativeViewIntent.OnBackButtonClicked,
                InformativeViewIntent.OnContinueButtonClicked -> emitSideEffect(InformativeSideEffect.Close)
            }
        }
    }
}
