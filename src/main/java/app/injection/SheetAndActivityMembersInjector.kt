/*
 * Injects one of two targets, chosen by mode: 0 gives an AutocompleteTownBottomSheet a new
 * presenter, and any other value fills the fields of a SocialLoginToSActivity. In both branches
 * host, a separate constructor value, is cast to the same type as target and supplies the screen
 * object handed to the presenter or factory.
 */
package app.injection

import android.os.Build
import app.ui.bindings4.ToSSignUpFactory
import dagger.android.AndroidInjector
import it.subito.login.api.AuthenticationSource
import it.subito.sociallogin.impl.tos.SocialLoginToSActivity
import it.subito.townbottomsheet.impl.AutocompleteBottomSheetPresenterImpl
import it.subito.townbottomsheet.impl.AutocompleteTownBottomSheet
import app.login.IntentExtras
import app.social.login.SocialProvider
import app.tracking.event.Tracker2
import app.wrappers.ProviderWrapper

internal class SheetAndActivityMembersInjector(
    private val component: AppComponent,
    private val host: Any,
    val mode: Int,
) : AndroidInjector<Any> {

    /**
     * Every cast in either branch throws if target or host is not of the type that branch expects.
     */
    override fun inject(target: Any) {
        when (mode) {
            0 -> {
                target as AutocompleteTownBottomSheet
                target.presenter = AutocompleteBottomSheetPresenterImpl(
                    host as AutocompleteTownBottomSheet,
                    AppComponent.getThreadApi(component),
                    AppComponent.createGeoGos(component),
                    AppComponent.createTosHelper(component),
                    CurrentTimeProvider.Holder.getInstance()
                )
            }
            else -> {
                target as SocialLoginToSActivity
                target.snackBarProxy = ProviderWrapper.wrap(AppComponent.getEventLogger(component))
                target.tosSignUpViewFactory = ToSSignUpFactory(host as SocialLoginToSActivity)
                // Throws if the provider's value is not a Tracker2.
                target.tracker = AppComponent.getPushTokenProvider(component).get() as Tracker2
                target.funnelIDProvider = AppComponent.createLoginFunnelTracking(component)
                // A missing or foreign extra falls back to the default source
                target.authenticationSource = checkNotNull(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From TIRAMISU on, the source is read through IntentExtras. Older
                        // releases use the deprecated getSerializableExtra with the key
                        // PARAM_AUTHENTICATION_SOURCE.
                        IntentExtras.getAuthenticationSource(
                            (host as SocialLoginToSActivity).intent
                        ) as? AuthenticationSource ?: AuthenticationSource.DEFAULT
                    } else {
                        @Suppress("DEPRECATION")
                        (host as SocialLoginToSActivity).intent
                            .getSerializableExtra("PARAM_AUTHENTICATION_SOURCE") as? AuthenticationSource
                            ?: AuthenticationSource.DEFAULT
                    }
                )
                // Unlike the authentication source, this extra has no default. It stays null when
                // missing or not a SocialProvider, and it is read with getSerializableExtra on
                // every API level.
                target.socialLoginName = (host as SocialLoginToSActivity).intent
                    .getSerializableExtra("PARAM_SOCIAL_LOGIN_NAME") as? SocialProvider
            }
        }
    }
}
