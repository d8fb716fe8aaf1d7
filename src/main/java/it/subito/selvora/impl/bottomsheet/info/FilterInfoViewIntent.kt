/*
 * Intents sent by the sheet: closing it, or pressing apply.
 */
package it.subito.selvora.impl.bottomsheet.info

import app.mvi.ViewIntent

internal sealed class FilterInfoViewIntent : ViewIntent {
    object DismissSheet : FilterInfoViewIntent()
    object ApplyFilter : FilterInfoViewIntent()
}
