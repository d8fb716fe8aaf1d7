package it.subito.addetail.impl.ui.blocks.certy

import mvi.MviViewIntent

/**
 * The only user action here is pressing the Certy button.
 */
sealed interface CertyViewIntent : MviViewIntent {
    data object ButtonClick : CertyViewIntent
}
