/*
 * Rendered state: a null infoLabel hides the view, infoUrl is opened on link click, and vertical
 * defaults to Subito.
 */
package it.subito.evmerio.impl

import app.mvi.ViewState2
import app.ui3.TextItem
import it.subito.vertical.api.Vertical

data class AdEvmeRioViewState(
    val infoLabel: String? = null,
    val infoLabelSpan: TextItem? = null,
    val infoUrl: String? = null,
    val vertical: Vertical = Vertical.Subito,
) : ViewState2
