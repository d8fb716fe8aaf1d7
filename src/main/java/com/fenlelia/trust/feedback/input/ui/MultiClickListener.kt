package com.fenlelia.trust.feedback.input.ui

import android.view.View
import android.view.ViewGroup
import io.didomi.sdk.K6_2
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import it.subito.home.impl.widgets.lastsearch.LastSearchViewImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchViewIntent

/**
 * An [View.OnClickListener] shared by several views; [kind] selects the action run on [target].
 */
class MultiClickListener : View.OnClickListener {

    val kind: Int
    val target: Any

    /**
     * kind 1 casts target to DidomiTVSwitch and any other value to LastSearchViewImpl, so group
     * must be of the matching type.
     */
    constructor(group: ViewGroup, kind: Int) {
        this.kind = kind
        this.target = group
    }

    /* Runs the given callback on click. */
    constructor(callback: () -> Unit) {
        // Kind 0 always means target holds this callback.
        this.kind = 0
        this.target = callback
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as Function0<*>).invoke()
            1 -> K6_2.c(target as DidomiTVSwitch, view)
            else -> (target as LastSearchViewImpl).sendIntent(LastSearchViewIntent.Retry)
        }
    }
}
