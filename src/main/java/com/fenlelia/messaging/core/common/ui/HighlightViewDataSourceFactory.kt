/*
 * Creates HighlightViewDataSource instances wired to the globally configured highlight provider.
 */
package com.fenlelia.messaging.core.common.ui

import android.view.View
import androidx.collection.SparseArrayCompat
import com.fenlelia.messaging.core.replybar.ui.HighlightViewDataSource
import java.lang.ref.WeakReference

internal object HighlightViewDataSourceFactory : () -> HighlightViewDataSource {

    /**
     * Reads MessagingUI, so initializeSdk must run first; each instance gets its own empty
     * weak-reference view cache.
     */
    override fun invoke(): HighlightViewDataSource =
        HighlightViewDataSource(
            MessagingUI.messagingHighlightProvider,
            SparseArrayCompat<WeakReference<View>>()
        )
}
