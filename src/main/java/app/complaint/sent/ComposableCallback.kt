package app.complaint.sent

import android.content.res.TypedArray
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment
import it.subito.complaint.impl.presentation.sent.ComplaintSentEvent
import it.subito.favorites.ui.FavoritesCountView

/**
 * Runs one of several callbacks on [target], selected by [function].
 */
class ComposableCallback(private val target: Any, private val function: Int): kotlin.jvm.functions.Function1<Any?, Any> {
    /**
     * Function code 0 handles a ComplaintSentEvent and returns Unit. Code 1 reads a TypedArray
     * into a FavoritesCountView. Every other code sets a StepFragment image from a URI string. A
     * target or argument of the wrong type throws ClassCastException.
     */
    override fun invoke(argument: Any?): Any = when (function) {
        0 -> {
            // Close is the only branch, and on it the target is invoked as a no-argument function.
            when (argument as ComplaintSentEvent) {
                is ComplaintSentEvent.Close -> (this.target as () -> Any?).invoke()
            }
            Unit
        }
        1 -> FavoritesCountView.readCount(this.target as FavoritesCountView, argument as TypedArray)
        else -> StepFragment.setImageFromUri(this.target as StepFragment, argument as String)
    }
}
