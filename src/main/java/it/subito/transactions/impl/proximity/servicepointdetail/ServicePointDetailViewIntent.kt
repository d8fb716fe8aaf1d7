/*
 * The three user actions the detail fragment reports: select the point, go back, or use the
 * toolbar.
 */
package it.subito.transactions.impl.proximity.servicepointdetail

import app.mvi.ViewIntent

sealed class ServicePointDetailViewIntent : ViewIntent {
    object OnServicePointSelectedButtonClick : ServicePointDetailViewIntent()
    object OnBackButtonClick : ServicePointDetailViewIntent()
    object OnToolbarButtonClick : ServicePointDetailViewIntent()
}
