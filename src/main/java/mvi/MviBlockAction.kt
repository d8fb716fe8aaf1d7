package mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import it.subito.mviarchitecture.api.MVIModel
import it.subito.mviarchitecture.api.MVISideEffect

/**
 * A value callback that hands [model] the intent [block] makes of the value; a value that makes no
 * intent (null) sends nothing. Remembered for [model] and [block].
 */
@Composable
fun <T, I : MVISideEffect> rememberMviBlockAction(model: MVIModel<*, *, I, *>, block: (T) -> I?): (T) -> Unit =
    remember(model, block) { { value: T -> block(value)?.let(model::emitIntent) } }
