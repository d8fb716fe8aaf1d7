/*
 * Gives a BillingInfoFragment a new BillingInfoPresenter, a snackbar proxy, a navigator and two
 * routers, all fetched from AppComponent on each call. The fragment passed to the constructor, not
 * the injected arg, supplies the presenter's view and both of its flags.
 */
package app.injection

import validation.BillingItemsBuilder
import dagger.android.AndroidInjector
import it.subito.settings.billinginfo.impl.BillingInfoFragment
import it.subito.settings.billinginfo.impl.BillingInfoPresenter
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider

internal class BillingInfoInjector2(
    private val component: AppComponent,
    private val fragment: BillingInfoFragment
) : AndroidInjector<Any?> {

    override fun inject(arg: Any?) {
        val instance = arg as BillingInfoFragment
        // Both flags default to false. A null arguments bundle yields null and falls to the elvis,
        // and a missing key returns getBoolean's false default.
        instance.presenter = BillingInfoPresenter(
            AppComponent.billingInfoRepositoryProvider(component).get(),
            BillingItemsBuilder(), fragment, AppComponent.threadApi(
                component
            ),
            AppComponent.trackerProvider(component).get(),
            fragment.arguments?.getBoolean(
                "key_sanitization",
                false
            ) ?: false,
            fragment.arguments?.getBoolean(
                "key_edit",
                false
            ) ?: false
        )

        instance.snackbarProxy = SocialLoginModuleProvider.createWidget(
            AppComponent.messageDisplayProvider(component
            )
        )

        instance.navigator = AppComponent.navigatorProvider(component).get()
        instance.loginRouter = AppComponent.accountLoginRouter(component)
        instance.townsAutocompleteRouter = AppComponent.townsAutocompleteRouter(component)
    }
}
