/*
 * Bundles the coroutine scope and saved-state handle given to a view model builder.
 */
package com.fenlelia.messaging.core.common.utils

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope

data class ViewModelCreationExtras internal constructor(
    val scope: CoroutineScope,
    val handle: SavedStateHandle
)
