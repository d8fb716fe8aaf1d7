package ui.lifecycle

import ads.source.AdView

/**
 * Posts a [LifecycleAttachTask] for this ad to the message queue
 * of its view.
 */
internal fun AdView.postWhenReady() {
    // Runs later on the view's queue; an unattached view holds the task until attachment.
    view.post(LifecycleAttachTask(this))
}
