/*
 * Effects the widget model emits for one-shot navigation. Each effect carries a lambda that
 * performs the navigation once it is given an Android Context.
 */
package it.subito.home.impl.widgets.lastsavedsearch

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.mvi.MviEffect

@StabilityInferred(parameters = 1)
sealed class LastSavedSearchAction : MviEffect
{
    @StabilityInferred(parameters = 1)
    data class OpenAdDetail(val execute: (Context) -> Unit) : LastSavedSearchAction()
    @StabilityInferred(parameters = 1)
    data class OpenListing(val execute: (Context) -> Unit) : LastSavedSearchAction()
}
