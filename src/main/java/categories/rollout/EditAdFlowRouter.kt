package categories.rollout

/**
 * Picks the flow that edits the ad of [urn] in the category [categoryId].
 */
interface EditAdFlowRouter {
    fun resolveFlow(urn: String, categoryId: String): EditFlow
}
