/*
 * Chooses an edit flow from the URN's classification and from whether categoryId is among the
 * visible ids of the matching repository. A NEW URN goes to Native when the rollout repository
 * lists the category and to WebAif otherwise. A LEGACY URN goes to Legacy only when the legacy
 * repository lists it. Anything else, such as a legacy URN with an unlisted category, yields Web.
 */
package categories.rollout

import ads2.UrnUtils
import adin.model.AcceptedLegacyCategoriesRepository
import adin.model.AcceptedRolloutCategoriesRepository

class CategoryStateResolver(
    private val acceptedRolloutCategoriesRepository: AcceptedRolloutCategoriesRepository,
    private val acceptedLegacyCategoriesRepository: AcceptedLegacyCategoriesRepository
) : EditAdFlowRouter {

    override fun resolveFlow(urn: String, categoryId: String): EditFlow {
        val urnType = UrnUtils.classify(urn)
        return when {
            urnType == UrnUtils.UrnType.NEW &&
                acceptedRolloutCategoriesRepository.visibleIds.contains(categoryId) -> EditFlow.Native

            urnType == UrnUtils.UrnType.NEW &&
                acceptedRolloutCategoriesRepository.visibleIds.contains(categoryId).not() -> EditFlow.WebAif

            urnType == UrnUtils.UrnType.LEGACY &&
                acceptedLegacyCategoriesRepository.visibleIds.contains(categoryId) -> EditFlow.Legacy

            else -> EditFlow.Web
        }
    }
}
