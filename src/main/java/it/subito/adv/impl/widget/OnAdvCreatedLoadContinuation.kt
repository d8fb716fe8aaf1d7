/*
 * Starts loading the given ad by suspending on its loadAd2 call.
 */
package it.subito.adv.impl.widget

import ads.source.AdView

internal class OnAdvCreatedLoadContinuation(
    private val adv: AdView
) {
    suspend fun invoke() = adv.loadAd2()
}
