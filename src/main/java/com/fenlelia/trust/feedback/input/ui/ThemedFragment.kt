/*
 * Fragment base that returns a context themed with the style from the feedback input configuration
 * and inflates its views through that context.
 */
package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.fenlelia.trust.feedback.input.config.FeedbackInputComponent

@OptIn(ExperimentalFeedbackInputApi::class)
internal abstract class ThemedFragment(@LayoutRes layoutId: Int = 0) : Fragment(layoutId) {

    /**
     * Built on first access. It throws IllegalStateException when FeedbackInputComponent has no
     * instance, and gives null when the fragment has no base context.
     */
    private val themedContext: Lazy<ContextThemeWrapper?> = lazy {
        val styleId = (FeedbackInputComponent.instance
            ?: throw IllegalStateException("TrustFeedbackInputObjectLocator not initialized"))
            .feedbackConfig.styleRes
        super.getContext()?.let { ctx -> ContextThemeWrapper(ctx, styleId) }
    }

    final override fun getContext(): Context? = themedContext.value

    /**
     * Cloning the inflater into the themed context makes the constructor's layout and its child
     * views take the configured style.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).cloneInContext(context)
}
