/*
 * Marker for view intents; no cases are declared, so the view model ignores them.
 */
package it.subito.addetail.impl.ui.adloader

import it.subito.mviarchitecture.api.MVISideEffect

sealed interface AdDetailLoaderViewIntent : MVISideEffect
