package ui

import app.mvi.MviViewModel
import it.subito.transactions.impl.actions.galrodex.GalroDexEffect
import it.subito.transactions.impl.actions.galrodex.GalroDexViewIntent

/**
 * The model of the page that tells the seller a request is already accepted or paid (`GalroDexFragment`).
 */
internal interface GalroDexModel : MviViewModel<GalroDexViewState, GalroDexEffect, GalroDexViewIntent> {

    fun trackRequestError()
}
