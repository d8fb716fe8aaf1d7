package addetail.blocks

import androidx.datastore.preferences.core.emptyPreferences
import ads2.UserAd
import app.detail.BottomAdvBlock
import app.detail.ParamDetailsItem

// Several small lambdas in one class; id selects which body runs.
class CorruptionPreferencesLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Only the last branch reads p1, which must then be a UserAd.
        return when (this.id) {
            0 -> BottomAdvBlock.INSTANCE
            1 -> ParamDetailsItem.INSTANCE
            // This ignores p1 and returns a new empty Preferences.
            2 -> emptyPreferences()
            else -> (p1 as UserAd).position
        }
    }

}
