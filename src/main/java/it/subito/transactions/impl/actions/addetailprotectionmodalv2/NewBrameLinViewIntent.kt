/*
 * User actions the fragment sends to the model; back presses also arrive as OnToolbarButtonClick.
 */
package it.subito.transactions.impl.actions.addetailprotectionmodalv2

import app.mvi.ViewIntent

sealed interface NewBrameLinViewIntent : ViewIntent {
    data object OnToolbarButtonClick : NewBrameLinViewIntent

    data object OnDiscoverTuttoSubitoClick : NewBrameLinViewIntent
}
