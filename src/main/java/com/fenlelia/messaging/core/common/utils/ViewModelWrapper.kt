/*
 * Holds a plain view model inside a lifecycle ViewModel and gives it a scope that is cancelled
 * when the store clears the wrapper.
 */
package com.fenlelia.messaging.core.common.utils

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

internal class ViewModelWrapper<VM : Any>(coroutineContext: CoroutineContext) : ViewModel() {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others.
     */
    val scope: CoroutineScope = CoroutineScope(coroutineContext + SupervisorJob())

    lateinit var viewModel: VM

    override fun onCleared() {
        scope.cancel()
    }
}
