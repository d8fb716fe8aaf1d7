/*
 * Fills in a PayPalFormFragment's dependencies. It reads the KYC entry point, the company flag and
 * the edit flag from the fragment arguments, and fails fast when the arguments or the entry point
 * are missing. It then gathers collaborators from the app component and the hosting TrxActivity.
 * It builds a PayPalFormModelImpl from all of these and finally sets a snackbar proxy on the
 * fragment.
 */
package app.injection

import android.os.Build
import android.os.Parcelable
import app.integration.buildDetails
import dagger.android.AndroidInjector
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellershowpurchase.paypal.GetUrlPayPalLoginUseCase
import it.subito.transactions.impl.actions.sellershowpurchase.paypal.PayPalFormFragment
import it.subito.transactions.impl.actions.sellershowpurchase.paypal.PayPalFormModelImpl
import it.subito.transactions.impl.actions.sellershowpurchase.paypal.PayPalRedirectParser
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint

internal class PayPalFormFragmentMembersInjector(
    private val component: AppComponentImpl,
    private val target: PayPalFormFragment
) : AndroidInjector<Any?> {
    override fun inject(source: Any?) {
        // The model is assigned to the cast source, while every argument and the activity are read
        // from the target given to the constructor.
        val fragment = source as PayPalFormFragment
        // From Android 13 (TIRAMISU) the entry point is read through the typed getParcelable; older
        // releases use the untyped getParcelable and a safe cast.
        val argument = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            target.arguments?.getParcelable("entryPoint", KYCPayoutEntryPoint::class.java)
        } else {
            target.arguments
                ?.getParcelable<Parcelable>("entryPoint") as? KYCPayoutEntryPoint
        }

        // A missing or wrongly typed "entryPoint" leaves argument null, so injection stops here
        // with an IllegalStateException carrying this message.
        checkNotNull(argument) {
            "PayPalFormFragment was started without entry point"
        }

        // getBoolean yields false for an absent key, so a bundle without "isCompany" maps to
        // "INDIVIDUAL"; only an explicit true gives "BUSINESS".
        val profileType = checkNotNull(target.arguments) {
            "PayPalFormFragment was started without ProfileType"
        }.let {
            if (it.getBoolean("isCompany")) "BUSINESS" else "INDIVIDUAL"
        }
        // As with the profile type, an absent "paypalEditMode" key reads as false, so the form
        // defaults to non-edit mode.
        val editMode = checkNotNull(target.arguments) {
            "PayPalFormFragment was started without edit mode"
        }.let {
            it.getBoolean("paypalEditMode")
        }
        val payPalLoginUseCase = GetUrlPayPalLoginUseCase(component.environment)
        val payPalRedirectParser = PayPalRedirectParser()
        val hyperwalletProxy = AppComponent.getHyperwalletProvider(component).get()

        val transactionsRepository = component.paymentRepository
        val trackingEventManager = AppComponent.getPushTokenProvider(component).get()

        val sessionStatus = component.sessionState.get()
        // The hosting activity must be a TrxActivity, otherwise this cast throws
        // ClassCastException.
        val integrationScope = (target.requireActivity() as TrxActivity)
            .integrationScope
        // An empty scope subtitle falls back to the session secret. For example, subtitle "" gives
        // the session secret, while a non-empty subtitle is used as it stands.
        val integrationSubtitle = integrationScope
            .subtitle
            .ifEmpty { sessionStatus.sessionSecret }

        fragment.payPalFormModel = PayPalFormModelImpl(
            argument,
            profileType,
            editMode,
            payPalLoginUseCase,
            payPalRedirectParser,
            hyperwalletProxy,
            transactionsRepository,
            trackingEventManager,
            integrationScope.buildDetails(integrationSubtitle),
        )
        // The snackbar proxy is a widget built around the component's message display provider.
        fragment.snackBarProxy = SocialLoginModuleProvider.createWidget(AppComponent.messageDisplayProvider(component))
    }
}
