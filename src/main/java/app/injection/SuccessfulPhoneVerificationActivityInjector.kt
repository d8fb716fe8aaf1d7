/*
 * Fills a phone-verification success activity's fields from the application component and from its
 * launch intent. inject sets the router, the tracker and a freshly created funnel-tracking
 * provider. It then reads the signup source, authentication source and prefix extras, choosing the
 * typed readers on API 33 and above or the serializable lookup below that.
 */
package app.injection

import android.os.Build
import app.preconditions.Preconditions2
import app.intent2.ExtrasReader
import app.intent2.ListExtrasReader
import app.launch.IntentFactory
import app.auth.AuthIntentFactory.SignupMethod
import app.tracking.event.Tracker2
import dagger.android.AndroidInjector
import it.subito.login.api.AuthenticationSource
import it.subito.signup.impl.accountactivation.SuccessfulPhoneVerificationActivity

class SuccessfulPhoneVerificationActivityInjector(
    private val appComponentImpl: AppComponentImpl,
    private val activity: SuccessfulPhoneVerificationActivity
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        val successfulPhoneVerificationActivity = instance as SuccessfulPhoneVerificationActivity
        // mainRouter is resolved with get() at injection time.
        successfulPhoneVerificationActivity.mainRouter = appComponentImpl.mainRouter.get()
        successfulPhoneVerificationActivity.tracker = appComponentImpl.tracker
        successfulPhoneVerificationActivity.funnelIDProvider = AppComponent.createLoginFunnelTracking(appComponentImpl)
        val sdkVersion = Build.VERSION.SDK_INT
        val sourceIntent = activity.intent
        // A missing or mistyped source extra fails fast with IllegalStateException, and the
        // activity cannot be injected without one.
        val source = (if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            ListExtrasReader.getSource(sourceIntent)
        } else {
            sourceIntent.getSerializableExtra("key_source") as? SignupMethod
        }) as SignupMethod?
            ?: throw IllegalStateException("SuccessfulPhoneVerificationActivity was started without KEY_SUCCESSFUL_SOURCE")
        successfulPhoneVerificationActivity.source = source
        val authenticationIntent = activity.intent
        // Unlike source, a missing authentication source is tolerated, because the elvis falls
        // back to AuthenticationSource.DEFAULT before the null check.
        val authenticationSource = (if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            ExtrasReader.getAuthenticationSource(authenticationIntent)
        } else {
            authenticationIntent.getSerializableExtra("key_authentication_source") as? AuthenticationSource
        }) as AuthenticationSource?
            ?: AuthenticationSource.DEFAULT
        Preconditions2.checkNotNullFromProvides(authenticationSource)
        successfulPhoneVerificationActivity.authenticationSource = authenticationSource
        // The prefix extra is mandatory, and its absence throws IllegalStateException.
        successfulPhoneVerificationActivity.prefix = activity.intent.getStringExtra("prefix")
            ?: throw IllegalStateException(
                "SuccessfulPhoneVerificationActivity was started without prefix"
            )

    }

}
