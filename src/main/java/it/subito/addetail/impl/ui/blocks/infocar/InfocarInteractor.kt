/*
 * Loads extra detail data for an ad, returned as a Serializable.
 */
package it.subito.addetail.impl.ui.blocks.infocar

import ads2.Ad
import java.io.Serializable

interface InfocarInteractor {
    suspend fun getData(ad: Ad): Serializable
}
