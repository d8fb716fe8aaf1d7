/*
 * Presenter that is also a coroutine scope, running its coroutines in the given context under one
 * Job that terminate cancels.
 */
package com.fenlelia.messaging.core.common.ui.base

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class CoroutineScopePresenter(
    private val context: CoroutineContext
) : Presenter, CoroutineScope {

    private val job = Job()

    /**
     * Adding job makes it the parent of every launch; after cancel, new launches end immediately.
     */
    override val coroutineContext: CoroutineContext
        get() = context + job

    override fun terminate() {
        job.cancel()
    }
}
