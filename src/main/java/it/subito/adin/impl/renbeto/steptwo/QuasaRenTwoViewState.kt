/*
 * Holds the form step's screen state: the widgets to render, the continue button's label and
 * background, and flags for the loader, the footer and scrolling to the first error.
 */
package it.subito.adin.impl.renbeto.steptwo

import androidx.annotation.DrawableRes
import app.renbeto.widgetstate.FormWidgetState
import app.mvi.ViewState2

data class QuasaRenTwoViewState(
    val widgets: List<FormWidgetState> = emptyList(),
    val btnContinueLabel: String = "",
    val showLoader: Boolean = false,
    val needsRefresh: FormWidgetState? = null,
    @DrawableRes val continueButtonBackground: Int =
        2131232276,
    val showFooterView: Boolean = true,
    val scrollToFirstOnError: Boolean = false,
): ViewState2
