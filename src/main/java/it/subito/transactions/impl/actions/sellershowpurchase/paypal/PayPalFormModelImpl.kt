package it.subito.transactions.impl.actions.sellershowpurchase.paypal

import app.mvi.setViewState
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hyperwallet.android.model.transfermethod.PayPalAccount
import com.hyperwallet.android.model.transfermethod.TransferMethod
import app.event.OneShotValue
import app.core.Either
import app.integration.IntegrationState
import app.integration.IntegrationStateImpl
import integrationtracking.fillWithIntegrationScope
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexEvent
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PaymentSection
import it.subito.transactions.impl.actions.sellershowpurchase.payout.SavePayoutMethodMPMClickEvent
import it.subito.transactions.impl.actions.sellershowpurchase.payout.ViewPayoutMethodDetailPageEvent
import it.subito.transactions.impl.common.repositories.PaymentRepositoryImpl
import it.subito.transactions.impl.hyperwallet.HyperwalletProxy
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import kotlinx.coroutines.launch
import app.logging.Logs
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.event.Tracker2

internal open class PayPalFormModelImpl(
    private val entryPoint: KYCPayoutEntryPoint,
    private val profileType: String,
    private val isDirectFlow: Boolean,
    private val getUrlPayPalLoginUseCase: GetUrlPayPalLoginUseCase,
    private val savePayPalEmailUseCase: PayPalRedirectParser,
    private val hyperwalletProxy: HyperwalletProxy,
    private val paymentRepository: PaymentRepositoryImpl,
    private val tracker: Tracker2,
    private val integrationScope: IntegrationStateImpl,
) : ViewModel(),
    MviViewModel<PayPalFormViewState, PayPalFormEffect, PayPalFormViewIntent> by MviModelImpl(
        PayPalFormViewState(entryPoint, isDirectFlow, false),
        false
    ),
    IntegrationState by integrationScope {

    override val viewIntentObserver: Observer<OneShotValue<PayPalFormViewIntent>> =
        Observer { intent ->
            when (val viewIntent = intent.getContentIfNotHandled()) {
                PayPalFormViewIntent.LoginButtonClick -> emitSideEffect(
                    PayPalFormEffect.OpenWebView(getUrlPayPalLoginUseCase.transform(Unit))
                )

                is PayPalFormViewIntent.PayPalLoginFinished -> {
                    with(savePayPalEmailUseCase.transform(viewIntent.url)) {
                        when (this) {
                            is Either.Right -> {
                                val email = this.value
                                if (entryPoint == KYCPayoutEntryPoint.MESSAGING) {
                                    val event = if (isDirectFlow) {
                                        SelmeRexEvent.TransferMethodsClickAcceptAndContinueEvent(
                                            buttonLabel = buttonLabel,
                                            message = message,
                                        )
                                    } else {
                                        SelmeRexEvent.TransferMethodsClickEditEvent(
                                            buttonLabel = buttonLabel,
                                            message = message,
                                        )
                                    }
                                    fillWithIntegrationScope(event, trackingContext)
                                    tracker.track(event)
                                } else {
                                    tracker.track(
                                        SavePayoutMethodMPMClickEvent(
                                            paymentSection = PaymentSection.OutgoingSection
                                        )
                                    )
                                }
                                viewModelScope.launch {
                                    setLoading(true)
                                    when (val hyperwalletAuthentication = hyperwalletProxy.hyperwalletAuthentication()) {
                                        is Either.Right -> {
                                            if (isDirectFlow) {
                                                runCatching {
                                                    hyperwalletProxy.registerPayPalAccount(
                                                        buildAccount(
                                                            accountEmail = email,
                                                            token = null
                                                        )
                                                    )
                                                }
                                                    .onSuccess { onAccountSelected(it) }
                                                    .onFailure { showError() }
                                            } else {
                                                runCatching { hyperwalletProxy.listTransferMethods() }
                                                    .onSuccess { resolveToken(email, it) }
                                                    .onFailure { showRetryError() }
                                            }
                                        }

                                        is Either.Left -> {
                                            with(hyperwalletAuthentication.value) {
                                                Logs.forest.logError(message, this)
                                            }
                                            showError()
                                        }
                                    }
                                }
                            }

                            is Either.Left -> {
                                val error = this.value
                                showError()
                            }
                        }
                    }
                }

                PayPalFormViewIntent.OnToolbarBackClick ->
                    emitSideEffect(PayPalFormEffect.ReturnToSettings)

                null -> Unit
            }
        }

    override fun onViewCreated() {
        if (entryPoint == KYCPayoutEntryPoint.SETTINGS) {
            tracker.track(
                ViewPayoutMethodDetailPageEvent(
                    paymentSection = PaymentSection.OutgoingSection
                )
            )
        }
    }

    @VisibleForTesting
    fun buildAccount(
        accountEmail: String,
        token: String?
    ): PayPalAccount =
        PayPalAccount.Builder()
            .transferMethodCountry("IT")
            .transferMethodCurrency("EUR")
            .email(accountEmail)
            .build().apply {
                if (token != null) {
                    setField("token", token)
                }
                setField("profileType", profileType)
            }

    private fun setLoading(loading: Boolean) {
        setViewState(
            getViewState().withLoading(loading)
        )
    }

    fun emitSideEffect(sideEffect: PayPalFormEffect) {
        emitSideEffect(effect = sideEffect)
    }

    private fun showError() {
        setLoading(false)
        emitSideEffect(
            PayPalFormEffect.DisplaySnackBarError(
                error = R.string.snackbar_error_generic_message
            )
        )
    }

    private fun showRetryError() {
        setLoading(false)
        emitSideEffect(
            PayPalFormEffect.DisplaySnackBarError(
                error = R.string.generic_transactions_error
            )
        )
    }

    // Updates the existing PayPal account when one is registered, otherwise creates a new one
    private fun resolveToken(email: String, transferMethods: List<TransferMethod>?) {
        val tokenPayPalAccount =
            transferMethods?.firstOrNull {
                it.getField("type") == "PAYPAL_ACCOUNT"
            }?.getField("token")
        if (tokenPayPalAccount != null) {
            viewModelScope.launch {
                runCatching {
                    hyperwalletProxy.updatePayPalAccount(
                        payPalAccount = buildAccount(
                            accountEmail = email,
                            token = tokenPayPalAccount
                        ),
                        token = tokenPayPalAccount
                    )
                }
                    .onSuccess { onAccountSelected(it) }
                    .onFailure { showError() }
            }
        } else {
            viewModelScope.launch {
                runCatching {
                    hyperwalletProxy.registerPayPalAccount(
                        buildAccount(
                            accountEmail = email,
                            token = null
                        )
                    )
                }
                    .onSuccess { onAccountSelected(it) }
                    .onFailure { showError() }
            }
        }
    }

    private fun onAccountSelected(account: PayPalAccount) {
        account.getField("token")?.let { token ->
            if (entryPoint == KYCPayoutEntryPoint.SETTINGS) {
                viewModelScope.launch {
                    when (val hyperwalletAuthentication = hyperwalletProxy.hyperwalletAuthentication()) {
                        is Either.Right -> {
                            val saved = runCatching {
                                paymentRepository.saveWebIdentityFlowPayoutEU(
                                    payoutToken = token,
                                    account = account,
                                    clientKey = hyperwalletAuthentication.value.hwToken
                                )
                            }
                            setLoading(false)
                            if (saved.isSuccess) {
                                emitSideEffect(PayPalFormEffect.ReturnToSettings)
                            } else {
                                showError()
                            }
                        }

                        is Either.Left -> {
                            with(hyperwalletAuthentication.value) {
                                Logs.forest.logError(message, this)
                            }
                            showError()
                        }
                    }
                }
            } else {
                setLoading(false)
                emitSideEffect(
                    PayPalFormEffect.UpdateTransferMethod(account)
                )
                if (isDirectFlow) {
                    emitSideEffect(
                        PayPalFormEffect.ReturnToSettings
                    )
                } else {
                    emitSideEffect(
                        PayPalFormEffect.NavigateBackToSellerRecap()
                    )
                }
            }
        } ?: run {
            Logs.forest.log(
                message = "Hyperwallet: transfer method has a null token "
            )
            showError()
        }
    }
}
