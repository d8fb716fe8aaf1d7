package addetail.blocks

import ads2.UserAd
import app.detail.BelowFeaturesCardBlock
import app.detail.AppLogo

// Several small lambdas in one class; id selects which body runs.
class UserLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Ids 0 and 1 ignore p1. Any other id expects a UserAd and returns its messages.
        return when (this.id) {
            0 -> AppLogo.INSTANCE
            1 -> BelowFeaturesCardBlock.INSTANCE
            else -> (p1 as UserAd).messages
        }
    }

}
