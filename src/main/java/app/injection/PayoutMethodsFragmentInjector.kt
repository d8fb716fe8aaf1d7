/*
 * Builds the payout methods fragment's model. It reads the required entry point from the fragment
 * arguments, collects repository, toggles, push token and session providers from the app
 * component, derives a subtitle, then assigns the model and the tabs launcher. Arguments and the
 * host activity are read from the constructor's target, while results are assigned to the cast
 * instance argument.
 */
package app.injection

import android.os.Build
import android.os.Parcelable
import dagger.android.AndroidInjector
import it.subito.thread.impl.ThrottlerImpl
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsFragment
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsModelImpl
import it.subito.transactions.impl.actions.sellershowpurchase.payout.RetrievePayoutMethodsUseCaseImpl
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import session.SessionState
import transactions.toggles.PayoutPageConfigToggle
import ad.toggles.InfoLinksToggle
import feature.toggles.NoOpToggleProvider
import app.integration.buildDetails

internal class PayoutMethodsFragmentInjector(
    private val appComponent: AppComponent,
    private val target: PayoutMethodsFragment
) : AndroidInjector<Any> {
    override fun inject(instance: Any) {
        val targetTyped = instance as PayoutMethodsFragment
        // A missing arguments bundle, a missing key or a value of another type all end in the
        // IllegalStateException below, so the fragment must be started with an entryPoint.
        val entryPoint: KYCPayoutEntryPoint = target.arguments?.run {
            // From API 33 the value comes through the typed getParcelable. Older versions read the
            // "entryPoint" key with the deprecated untyped getParcelable and a safe cast, so a
            // value of another type becomes null there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("entryPoint", KYCPayoutEntryPoint::class.java)
            } else {
                @Suppress("DEPRECATION")
                this.getParcelable<Parcelable>("entryPoint") as? KYCPayoutEntryPoint
            }
        } ?: throw IllegalStateException("PayoutMethodsFragment was started without entry point")
        val resourcesProvider = AppComponentImpl.getAppResourcesProvider(AppComponent.getSelf(appComponent))
        val transactionsRepository = AppComponent.getSelf(appComponent).paymentRepository
        val retrievePayoutMethodsUseCase =
            RetrievePayoutMethodsUseCaseImpl(AppComponent.getSelf(appComponent).hyperwalletProxy)
        // Both toggles take the remote toggle provider's value obtained at injection time, and
        // InfoLinksToggle also takes NoOpToggleProvider.
        val payoutPageConfigToggle = PayoutPageConfigToggle(AppComponent.getRemoteToggleProvider(appComponent).get())
        val infoLinksToggle =
            InfoLinksToggle(NoOpToggleProvider, AppComponent.getRemoteToggleProvider(appComponent).get())
        val pushTokenProvider = AppComponent.getPushTokenProvider(appComponent).get()
        val sessionStatusProvider = AppComponent.getSelf(appComponent).sessionState.get()
        // A second read of session state, used only to pick the subtitle below.
        val subtitleSessionStatusProvider = AppComponent.getSelf(appComponent).sessionState.get()
        // Throws unless the fragment is attached to a TrxActivity. Its integration scope supplies
        // both the subtitle and the details passed to the model.
        val integrationScope = (target.requireActivity() as TrxActivity).integrationScope
        // Without a subtitle the logged-in user's id is used instead
        val subtitle = integrationScope.subtitle.takeIf { it.isNotEmpty() }
            ?: when (val session = subtitleSessionStatusProvider.sessionStatus) {
                is SessionState.LoggedIn -> session.userId
                // Example: an empty scope subtitle with a LoggedIn session of user 42 yields 42.
                // When logged out it stays empty, and a non-empty scope subtitle is kept as it is.
                SessionState.NotLoggedIn -> ""
            }
        targetTyped.model =
            PayoutMethodsModelImpl(
                entryPoint,
                resourcesProvider,
                transactionsRepository,
                retrievePayoutMethodsUseCase,
                payoutPageConfigToggle,
                infoLinksToggle,
                pushTokenProvider,
                sessionStatusProvider,
                integrationScope.buildDetails(subtitle),
                ThrottlerImpl()
            )
        targetTyped.tabsLauncher = AppComponentImpl.getCmpConfig(AppComponent.getSelf(appComponent))
    }
}
