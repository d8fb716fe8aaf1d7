package app.injection

import android.os.Build
import android.os.Parcelable
import dagger.android.AndroidInjector
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider
import it.subito.thread.impl.ThrottlerImpl
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsFragment
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsModelImpl
import it.subito.transactions.impl.actions.sellershowpurchase.payout.RetrievePayoutMethodsUseCase
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import transactions.di.EntryPointExtractor
import session.SessionState
import transactions.toggles.PayoutPageConfigToggle
import ad.toggles.InfoLinksToggle
import feature.toggles.NoOpToggleProvider
import app.integration.IntegrationUrlUtils

class PayoutMethodsFragmentInjector(
    private val appComponent: AppComponent,
    private val target: PayoutMethodsFragment
) : AndroidInjector<Any> {
    override fun inject(instance: Any) {
        val targetTyped = instance as PayoutMethodsFragment
        // The entry point is read from the fragment's arguments. Missing arguments or a missing
        // entry point end in IllegalStateException, so the fragment cannot be injected without
        // one.
        val entryPoint: KYCPayoutEntryPoint = target.arguments?.run {
            // From API 33 the value comes through EntryPointExtractor. Older versions read the
            // "entryPoint" key with the deprecated untyped getParcelable and a safe cast, so a
            // value of another type becomes null there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                EntryPointExtractor.get(this) as KYCPayoutEntryPoint?
            } else {
                @Suppress("DEPRECATION")
                this.getParcelable<Parcelable>("entryPoint") as? KYCPayoutEntryPoint
            }
        } ?: throw IllegalStateException("PayoutMethodsFragment was started without entry point")
        val resourcesProvider = AppComponent.appResourcesProvider(appComponent)
        val transactionsRepository = AppComponent.transactionsRepository(appComponent)
        val retrievePayoutMethodsUseCase =
            RetrievePayoutMethodsUseCase(AppComponent.hyperwalletProvider(appComponent).get())
        val payoutPageConfigToggle = PayoutPageConfigToggle(AppComponent.remoteToggleProvider(appComponent).get())
        val infoLinksToggle =
            InfoLinksToggle(NoOpToggleProvider, AppComponent.remoteToggleProvider(appComponent).get())
        val pushTokenProvider = AppComponent.pushTokenProvider(appComponent).get()
        val sessionStatusProvider = AppComponent.sessionStatusProvider(appComponent).get()
        val subtitleSessionStatusProvider = AppComponent.sessionStatusProvider(appComponent).get()
        // The host activity must be a TrxActivity; any other host fails this cast.
        val integrationScope = (target.requireActivity() as TrxActivity).integrationScope
        // Without a subtitle the logged-in user's id is used instead
        val subtitle = integrationScope.subtitle.takeIf { it.isNotEmpty() }
            ?: when (val session = subtitleSessionStatusProvider.getSessionStatus()) {
                is SessionState.LoggedIn -> session.userId
                // With no subtitle and no logged-in session, buildDetails receives an empty
                // subtitle.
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
                IntegrationUrlUtils.buildDetails(integrationScope, subtitle),
                ThrottlerImpl()
            )
        SocialLoginModuleProvider.createWidget(AppComponent.snackbarProxySource(appComponent))
        targetTyped.modelFactory = AppComponent.getCmpConfig(appComponent)
    }
}
