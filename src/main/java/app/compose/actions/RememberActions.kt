@file:JvmName("RememberActions")

package app.compose.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.event.OneShotValue
import app.mvi.MviView
import app.mvi.MviViewModel

/**
 * A click callback that hands [intent] to [model], remembered across recompositions.
 */
@Composable
fun <VI> rememberInputAction(viewModel: MviViewModel<*, *, VI>, intent: VI): () -> Unit =
    remember(viewModel, intent) { { viewModel.viewIntentObserver.onChanged(OneShotValue(intent)) } }

/**
 * A click callback that dispatches [intent] through [view], remembered for [view] and [model].
 */
@Composable
fun <VI> rememberInputAction(view: MviView<*, *, VI>, model: Any?, intent: VI): () -> Unit =
    remember(view, model, intent) { { view.dispatchViewIntent(intent) } }

/**
 * A value callback that dispatches the intent [block] builds from the value through [view].
 */
@Composable
fun <T, VI> rememberBlockAction(view: MviView<*, *, VI>, model: Any?, block: (T) -> VI): (T) -> Unit =
    remember(view, model, block) { { value: T -> view.dispatchViewIntent(block(value)) } }

/**
 * A value callback that hands the intent [block] builds from the value to [viewModel].
 */
@Composable
fun <T, VI> rememberBlockAction(viewModel: MviViewModel<*, *, VI>, block: (T) -> VI): (T) -> Unit =
    remember(viewModel, block) { { value: T -> viewModel.viewIntentObserver.onChanged(OneShotValue(block(value))) } }
