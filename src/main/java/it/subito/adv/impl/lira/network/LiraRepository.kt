/*
 * Defines the contract for loading the ad configuration once and then looking up a slot for each
 * page and vertical.
 */
package it.subito.adv.impl.lira.network

import app.ads.banner.PagePlacement
import it.subito.adv.impl.lira.AdvSlot
import it.subito.vertical.api.Vertical

interface LiraRepository {
    suspend fun initLira()
    fun getLira(page: PagePlacement, vertical: Vertical): AdvSlot?
}
