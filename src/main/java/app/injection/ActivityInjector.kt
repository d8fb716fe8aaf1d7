/*
 * Injects one of two activities, choosing the branch in inject by the integer type that each
 * secondary constructor fixes. Type 0 hands the work to GeoAutocompleteActivityInjector. Any other
 * type builds a ThankYouPresenter from the activity's intent extra and the push token provider,
 * and stores it on the target.
 */
package app.injection

import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjector
import it.subito.geoautocomplete.impl.GeoAutocompleteActivity
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.impl.thankyoupage.PromoteThankYouPageActivity
import app.marker.MessagingResourceProvider
import promote.thankyou.ThankYouPresenter
import app.tracking.event.Tracker2

/**
 * Injector for Activity
 */
internal class ActivityInjector private constructor(
    val type: Int, // 0: GeoAutocompleteActivity, 1: PromoteThankYouPageActivity
    private val appComponent: AppComponentImpl,
    private val activity: AppCompatActivity
) : AndroidInjector<Any> {

    /**
     * Records type 0, so inject delegates to GeoAutocompleteActivityInjector with this activity.
     */
    constructor(
        appComponent: AppComponentImpl,
        stepTwoResourceProvider: MessagingResourceProvider,
        geoAutocompleteActivity: GeoAutocompleteActivity,
    ) : this(
        0,
        appComponent,
        geoAutocompleteActivity
        )

    /**
     * Records type 1; inject treats every type other than 0 as the thank-you page.
     */
    constructor(appComponent: AppComponentImpl, thankYouPageActivity : PromoteThankYouPageActivity) : this(
        1,
        appComponent,
        thankYouPageActivity
    )

    /**
     * Inject an instance of this injector's target.
     */
    override fun inject(targetInstance: Any) {

        // Depending on target type, inject the corresponding activity
        when (type){
            0 -> GeoAutocompleteActivityInjector(appComponent, activity as GeoAutocompleteActivity).inject(targetInstance)
            else -> {
                val instance: PromoteThankYouPageActivity = targetInstance as PromoteThankYouPageActivity
                val thankYouActivity = activity as PromoteThankYouPageActivity
                // A missing extra, or one of another type, makes the safe cast null, and the elvis
                // throws IllegalStateException before any presenter is built.
                val entryPoint = thankYouActivity.intent.getParcelableExtra<Parcelable>("KEY_PROMOTE_ENTRY_POINT") as? PromoteEntryPoint
                    ?: throw IllegalStateException("no entry point provided")
                instance.presenter = ThankYouPresenter(
                    entryPoint,
                    thankYouActivity,
                    AppComponent.getPushTokenProvider(appComponent).get()
                )
            }
        }
    }
}
