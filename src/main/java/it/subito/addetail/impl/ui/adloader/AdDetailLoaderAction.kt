/*
 * Sealed set of loader actions; its one case carries the Intent to open.
 */
package it.subito.addetail.impl.ui.adloader

import android.content.Intent
import it.subito.mviarchitecture.api.MVIState

sealed interface AdDetailLoaderAction : MVIState {

    data class OpenAdDetail(val intent: Intent) : AdDetailLoaderAction

}
