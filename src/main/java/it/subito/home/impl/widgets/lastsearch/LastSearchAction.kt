/*
 * Navigation effects, each wrapping a callback that runs the navigation with a Context.
 */
package it.subito.home.impl.widgets.lastsearch

import android.content.Context
import app.mvi.MviEffect

sealed class LastSearchAction : MviEffect {
    data class OpenAdDetail(val execute: (Context) -> Unit) : LastSearchAction()
    data class OpenListing(val execute: (Context) -> Unit) : LastSearchAction()
}
