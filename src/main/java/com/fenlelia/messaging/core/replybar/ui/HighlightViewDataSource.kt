/*
 * Holds weak references to views registered for the highlight type that the provider currently
 * configures, and later returns that view with the configured style. Views are stored only when
 * they match the current model, keyed by highlight type, so a later matching add replaces the
 * earlier view.
 */
package com.fenlelia.messaging.core.replybar.ui

import android.view.View
import androidx.collection.SparseArrayCompat
import com.fenlelia.messaging.core.common.data.utils.MessagingHighlightProvider
import java.lang.ref.WeakReference

class HighlightViewDataSource(
    private val messagingHighlightProvider: MessagingHighlightProvider,
    internal val highlightTypeViewHashMap: SparseArrayCompat<WeakReference<View>> = SparseArrayCompat()
) {
    fun add(
        highlightType: Int,
        integrationName: String,
        view: View
    ) {
        val highlightConfiguration = messagingHighlightProvider.highlightModel
        // A null model never matches, and the integration name must match as well as the type.
        if (highlightConfiguration?.highlightType == highlightType &&
            highlightConfiguration.integrationName == integrationName
        ) {
            highlightTypeViewHashMap.put(highlightType, WeakReference(view))
        }
    }

    fun add(
        highlightType: Int,
        view: View
    ) {
        val highlightConfiguration = messagingHighlightProvider.highlightModel
        if (highlightConfiguration?.highlightType == highlightType) {
            highlightTypeViewHashMap.put(highlightType, WeakReference(view))
        }
    }

    fun clearHighlightTypeViewHashMap() {
        highlightTypeViewHashMap.clear()
    }

    fun highlightViewStylePair(): Pair<View?, Int>? {
        val highlightConfiguration = messagingHighlightProvider.highlightModel ?: return null
        // The view is null if nothing matching was registered or the referenced view has been
        // garbage-collected; a missing model returns null instead.
        val view = highlightTypeViewHashMap[highlightConfiguration.highlightType]?.get()

        return Pair(view, highlightConfiguration.style)
    }
}
