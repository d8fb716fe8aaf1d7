/*
 * Sealed root type for intents that the parameter details view dispatches.
 */
package it.subito.addetailadparams.impl.paramdetails

import app.mvi.ViewIntent

internal sealed class AdParamDetailsViewIntent : ViewIntent
