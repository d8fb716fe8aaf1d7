/*
 * Serializable State that pairs an ad with the list of its feature sections.
 */
package it.subito.addetail.impl.ui.blocks.infocar.view

import ads2.Ad
import ads2.AdFeaturesSection
import kotlinx.serialization.Serializable

@Serializable
internal data class LoadedState(
    override val ad: Ad,
    val sections: List<AdFeaturesSection>
) : State()
