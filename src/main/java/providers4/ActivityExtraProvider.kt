/*
 * Dagger factory that reads one extra from the launching activity's intent, with the extra chosen
 * by id.
 */
package providers4

import android.app.Activity
import android.os.Parcelable
import it.subito.promote.api.model.PaidOption

// The id selects which binding this provider creates.
class ActivityExtraProvider(

    private val activityProvider: dagger.internal.Provider<*>,

    @JvmField val id: Int,

) : dagger.internal.Factory<Any?> {

    override fun get(): Any? = when (id) {
        0 -> {
            val activity = activityProvider.get() as Activity
            val parcelableExtra: Parcelable? = activity.intent.getParcelableExtra("SELECTED_PAID_OPTION")
            // A missing extra, or a Parcelable of another type, yields null.
            parcelableExtra as? PaidOption
        }
        else -> {
            val activity = activityProvider.get() as Activity
            // Every id other than 0 reads the user id, and a missing extra throws instead of
            // returning null.
            activity.intent.getStringExtra("user_id")
                ?: throw IllegalStateException("TextualReviewsActivity was started without USER_ID")
        }
    }

}
