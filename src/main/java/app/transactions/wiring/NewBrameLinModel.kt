package app.transactions.wiring

import app.mvi.MviViewModel
import it.subito.transactions.impl.actions.addetailprotectionmodalv2.NewBrameLinViewIntent
import it.subito.transactions.impl.actions.addetailprotectionmodalv2.SideEffect

/**
 * The model of the buyer-protection onboarding screen (NewBrameLinFragment): its items, the
 * landing-page and back effects, and the toolbar / discover intents.
 */
interface NewBrameLinModel : MviViewModel<BrameLinViewState, SideEffect, NewBrameLinViewIntent>
