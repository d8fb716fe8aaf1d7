package app.mvi.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.mvi.MviView

/**
 * A click callback that sends [intent] through [view]; remembered per view, model and intent.
 */
@Composable
fun <VI> rememberIntentCallback(view: MviView<*, *, VI>, model: Any?, intent: VI): () -> Unit =
    remember(view, model, intent) { { view.dispatchViewIntent(intent) } }
