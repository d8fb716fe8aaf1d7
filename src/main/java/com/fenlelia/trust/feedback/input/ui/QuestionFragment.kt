/*
 * Base fragment for question steps that reads its typed step item from arguments under one shared
 * key.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Parcelable
import androidx.annotation.LayoutRes

internal open class QuestionFragment<T : QuestionItem>(@LayoutRes layoutId: Int) :
    ThemedFragment(layoutId) {

    /**
     * Throws if the argument is missing; because the cast is unchecked, a wrong subtype fails only
     * where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun getArgument(): T =
        checkNotNull(requireArguments().getParcelable<Parcelable>(getArgumentKey())) as T

    companion object {

        private const val ARGUMENT_KEY: String = "QuestionFragment_item_step_argument"

        fun getArgumentKey(): String = ARGUMENT_KEY
    }
}
