package ads.labels

import app.detail.MainInfoItem

/**
 * A block of the ad detail's category groups: the ad's main info (the groups add it first, where
 * the main-info toggle names the ad's category). The groups ask for kind 1, the only one.
 */
class MatchResultLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = MainInfoItem.INSTANCE
}
