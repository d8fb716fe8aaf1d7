/*
 * Internal loader state: the ad URN and deep-link URLs read at start, plus error text, a loading
 * flag and an optional banner.
 */
package it.subito.addetail.impl.ui.adloader

import ads.source.AdView
import it.subito.mviarchitecture.api.MVIIntent

data class AdDetailLoaderBusinessLogicState(
    val adUrn: String? = null,
    val deepLinkUrl: String? = null,
    val originDeepLinkUrl: String? = null,
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
    val banner: AdView? = null,
) : MVIIntent
