/*
 * Keeps a boolean flag in SharedPreferences under one fixed key and mirrors it in a state flow.
 * The flow starts from the stored value, or false if the key is absent, and invoke sets both the
 * stored value and the flow to true.
 */
package it.subito.fenlato.impl.list

import android.content.SharedPreferences
import badge.BooleanFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FenlaToShownStore(
    private val sharedPreferences: SharedPreferences,
) : BooleanFlowSource {

    private val shownState: MutableStateFlow<Boolean> =
        MutableStateFlow(sharedPreferences.getBoolean("IS_FAVORITE_SELLERS_FRAGMENT_SHOWN", false))

    override fun getLoggedInFlow(): Flow<Boolean> = shownState.asStateFlow()

    override operator fun invoke() {
        val editor = sharedPreferences.edit()
        editor.putBoolean("IS_FAVORITE_SELLERS_FRAGMENT_SHOWN", true)
        editor.apply()
        // tryEmit on a MutableStateFlow always succeeds, so observers see true without waiting for
        // the asynchronous apply to finish.
        shownState.tryEmit(true)
    }
}
