/*
 * Serializable State that carries only the ad, with no feature sections.
 */
package it.subito.addetail.impl.ui.blocks.infocar.view

import ads2.Ad
import kotlinx.serialization.Serializable

@Serializable
internal data class ToLoadState(override val ad: Ad) : State()
