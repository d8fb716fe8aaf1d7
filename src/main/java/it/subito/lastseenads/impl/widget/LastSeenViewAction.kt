/*
 * Effects the widget emits; OpenAdDetail carries work that needs a Context.
 */
package it.subito.lastseenads.impl.widget

import android.content.Context
import app.mvi.MviEffect

sealed class LastSeenViewAction : MviEffect {
    data class OpenAdDetail(val execute: (Context) -> Unit) : LastSeenViewAction()
}
