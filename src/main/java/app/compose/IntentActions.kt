package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.mvi.MviIntentDispatcher

/**
 * A click action that sends [intent] to [dispatcher]; remembered while the dispatcher, [model] and
 * intent stay the same.
 */
@Composable
fun <VI> rememberIntentAction(dispatcher: MviIntentDispatcher<VI>, model: Any?, intent: VI): () -> Unit =
    remember(dispatcher, model, intent) { { dispatcher.dispatchViewIntent(intent) } }
