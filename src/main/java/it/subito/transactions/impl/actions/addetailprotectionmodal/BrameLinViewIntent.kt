/*
 * User actions the fragment sends: the toolbar button, or back from the system key or the bottom
 * button.
 */
package it.subito.transactions.impl.actions.addetailprotectionmodal

import app.mvi.ViewIntent

public sealed interface BrameLinViewIntent : ViewIntent {
    public data object ToolbarButtonClicked : BrameLinViewIntent
    public data object SystemBackPressed : BrameLinViewIntent
}
