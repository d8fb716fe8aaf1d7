/*
 * Fetches car data for an auto ad and turns it into feature sections that list only the features
 * the ad does not already have.
 */
package it.subito.addetail.impl.ui.blocks.infocar

import pricing.findItemByUri
import ads2.Ad
import ads2.AdFeaturesSection
import app.classifieds.isAuto
import zenrotia.ZenroTiaApi
import app.search.mapping.toAttributes
import addetail.infocar.InfocarResponse
import java.io.Serializable

class InfocarInteractorImpl constructor(
    private val infocarService: ZenroTiaApi
) : InfocarInteractor {

    /**
     * Keeps a section only for a hierarchy that has both a key and a label and whose feature URIs
     * are not all in selected. The section holds the missing features, looked up in
     * infocar.features by URI. Example: URIs a, b, c with a selected gives a section of b and c.
     * With a, b, c all selected the hierarchy is dropped, and so is one with no URIs, since
     * containsAll of an empty list is true.
     */
    private fun filterFeatures(infocar: InfocarResponse?, selected: List<String?>): List<AdFeaturesSection> {
        val hierarchy = infocar?.hierarchy ?: return emptyList()

        val list = mutableListOf<AdFeaturesSection>()

        for (hier in hierarchy) {
            val features = hier.featureUris?.mapNotNull { it.uri } ?: emptyList()

            val key = hier.key
            val label = hier.label

            if (key == null || label == null) {
                //ignore this hierarchy
            } else {
                if (!selected.containsAll(features)) {

                    val attributes = hier.featureUris?.filter { !selected.contains(it.uri) }?.mapNotNull { featureUri ->
                        infocar.features?.firstOrNull { it.uri == featureUri.uri }
                    }?.toAttributes() ?: emptyList()

                    list.add(
                        AdFeaturesSection(
                            key = key,
                            label = label,
                            features = attributes
                        )
                    )
                }
            }
        }
        return list
    }

    override suspend fun getData(ad: Ad): Serializable {
        val brand = ad.findItemByUri("/car/brand")?.id
        val carModel = ad.findItemByUri("/car/model")?.id
        val versionId = ad.findItemByUri("/car/version")?.id
        // A non-numeric year or month becomes null here.
        val year = ad.findItemByUri("/year")?.id?.toIntOrNull()
        val month = ad.findItemByUri("/month")?.id?.toIntOrNull()

        // The ad's own feature URIs act as the already-selected feature URIs.
        val featuresSelected = ad.features.map { it.uri }

        // Needs an auto ad with a version. Year and month together choose the latest-version
        // lookup, and otherwise brand and model choose the version lookup. A missing pair or a
        // failed call leaves null, which yields an empty list.
        val carResponse = if (ad.isAuto && versionId != null) {
            when {
                year != null && month != null -> infocarService.fetchLatestVersion(versionId, year, month).getOrNull()
                brand != null && carModel != null -> infocarService.fetchVersion(brand, carModel, versionId).getOrNull()
                else -> {
                    null
                }
            }
        } else {
            null
        }

        return filterFeatures(carResponse, featuresSelected) as Serializable
    }
}
