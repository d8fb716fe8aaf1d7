/*
 * Screen callback that starts the given intent from the activity and then finishes it.
 */
package it.subito.addetail.impl.ui.adloader

import android.content.Intent

internal class StartActivityAction(private val receiver: AdDetailLoaderActivity) :
    (Intent) -> Unit {

    override fun invoke(adDetailIntent: Intent) {
        receiver.startActivity(adDetailIntent)
        receiver.finish()
    }
}
