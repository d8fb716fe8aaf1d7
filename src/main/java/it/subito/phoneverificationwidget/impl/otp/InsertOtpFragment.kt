/*
 * Renders the OTP entry screen from InsertOtpViewState and turns every user action into an
 * InsertOtpViewIntent. Clicks and debounced text edits go through dispatchViewIntent into
 * viewDelegate, which exposes them as viewIntentLiveData. bindMvi links this fragment with the
 * injected model. Each state the model publishes reaches viewStateObserver and redraws the screen
 * in onViewStateEvent, while one-shot flow results go to an OtpStateObserver. Injection runs in
 * onAttach, before onViewCreated reads model and coroutineContextProvider.
 */
package it.subito.phoneverificationwidget.impl.otp

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import injection.FragmentInjector
import app.event.OneShotValue
import app.mvi.MviHost
import app.mvi.MviView
import app.mvi.MviViewModel2 as MviViewImpl
import app.mvi.bindMvi
import it.subito.common.ui.viewBinding
import app.ui3.setVisibleOrGone
import it.subito.common.ui.utils.textChanges
import it.subito.phoneverificationwidget.api.WidgetConfiguration
import it.subito.phoneverificationwidget.impl.R
import it.subito.phoneverificationwidget.impl.databinding.InsertOtpFragmentBinding
import it.subito.thread.api.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class InsertOtpFragment :
    Fragment(R.layout.insert_otp_fragment),
    MviHost,
    MviView<InsertOtpViewState, OtpFlowResult, InsertOtpViewIntent> {

    /**
     * Used only to choose the dispatcher for the OTP text-change flow.
     */
    @Inject
    lateinit var coroutineContextProvider: DispatcherProvider

    @Inject
    lateinit var model: InsertOtpView

    /**
     * Buffers the intents sent through dispatchViewIntent and is the backing source of
     * viewIntentLiveData.
     */
    private val viewDelegate = MviViewImpl<InsertOtpViewState, OtpFlowResult, InsertOtpViewIntent>()

    private val binding by viewBinding(InsertOtpFragmentBinding::bind)

    /**
     * Every state emission triggers a full redraw, so rendering never depends on earlier states.
     */
    override val viewStateObserver = Observer<InsertOtpViewState> { viewState -> onViewStateEvent(viewState) }

    override val sideEffectObserver: Observer<OneShotValue<OtpFlowResult>> = OtpStateObserver(this)

    override fun dispatchViewIntent(viewIntent: InsertOtpViewIntent) {
        viewDelegate.dispatchViewIntent(viewIntent)
    }

    override fun onAttach(context: Context) {
        // Must run before onViewCreated touches the lateinit fields, otherwise reading them throws
        // UninitializedPropertyAccessException.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The configuration comes from the hosting activity's intent. The safe cast yields null
        // when the extra is missing or of another type, and the default end-flow label is used
        // instead.
        val config =
            requireActivity().intent.getParcelableExtra<Parcelable>("WIDGET_CONFIGURATION") as? WidgetConfiguration

        with(binding) {
            endPhoneVerificationFlowButton.text =
                config?.endPhoneVerificationLabel ?: getString(R.string.widget_verify_otp_step4)

            with(toolbar) {
                setNavigationIcon(R.drawable.cactus_ic_close)
                setNavigationOnClickListener { dispatchViewIntent(InsertOtpViewIntent.OnCloseClick) }
            }

            // Debounce sends only text that has stayed unchanged for 300 ms, so typing "1234"
            // quickly produces a single OtpChanged("1234"). Null text becomes an empty string.
            // Collection is tied to the view lifecycle and stops when the view is destroyed.
            otp
                .textChanges()
                .debounce(300L)
                .onEach { dispatchViewIntent(InsertOtpViewIntent.OtpChanged(it?.toString() ?: "")) }
                .flowOn(coroutineContextProvider.getMainDispatcher())
                .launchIn(viewLifecycleOwner.lifecycleScope)

            with(confirm) {
                setOnClickListener { dispatchViewIntent(InsertOtpViewIntent.OnConfirmClick) }
            }

            with(back) {
                setOnClickListener { dispatchViewIntent(InsertOtpViewIntent.OnBackClick) }
            }

            with(retryButton) {
                setOnClickListener { dispatchViewIntent(InsertOtpViewIntent.OnRetryClick) }
            }

            with(endPhoneVerificationFlowButton) {
                setOnClickListener { dispatchViewIntent(InsertOtpViewIntent.OnEndPhoneVerificationFlowClick) }
            }
        }

        // Called after all listeners are wired, passing this fragment as both host and view
        // together with the model.
        bindMvi(this, model, this)
    }

    override val viewIntentLiveData: LiveData<OneShotValue<InsertOtpViewIntent>>
        get() = viewDelegate.viewIntentLiveData

    @SuppressLint("StringFormatInvalid")
    private fun onViewStateEvent(viewState: InsertOtpViewState) {
        with(binding) {
            // The phone description is built from prefix and number, then nested as the argument
            // of the header string.
            headerText.text = getString(
                R.string.widget_verify_otp_all_screen_text,
                getString(R.string.widget_contact_method_phone_description, viewState.prefix, viewState.phoneNumber)
            )
            // While loading, confirm and back are hidden and the progress indicator is shown in
            // their place.
            confirm.setVisibleOrGone(!viewState.isLoading, false)
            back.setVisibleOrGone(!viewState.isLoading, false)
            progress.setVisibleOrGone(viewState.isLoading, false)
            // The state's otp holds the debounced text, so confirm can lag the field by up to 300
            // ms.
            confirm.isEnabled = viewState.otp.isNotEmpty()
            fieldLayout.setErrorVisible(viewState.isOtpInvalid)
            // The error text is set only when the OTP is invalid. Otherwise the error view is
            // hidden and keeps its old text.
            if (viewState.isOtpInvalid) {
                fieldLayout.errorView.setText(R.string.widget_verify_otp_step4_code_error)
            }

            remainingAttempts.text = viewState.remainingAttempts.toString()

            // A value of 0 shows the plain resend label. A value such as 42 is formatted into the
            // countdown label.
            val text =
                if (viewState.retryAfterSeconds == 0) getString(R.string.widget_verify_otp_all_send_new_code)
                else getString(R.string.widget_verify_otp_step4_send_new_code, viewState.retryAfterSeconds)
            with(retryButton) {
                this.text = text
                // Resend is clickable only once the countdown reaches 0.
                isEnabled = viewState.retryAfterSeconds == 0
                setVisibleOrGone(viewState.remainingAttempts > 0, false)
            }

            // With zero attempts left, the no-more-attempts label and end-flow button replace the
            // retry button and the attempts count. A negative count would hide both groups.
            noMoreAttemptsLabel.setVisibleOrGone(viewState.remainingAttempts == 0, false)
            endPhoneVerificationFlowButton.setVisibleOrGone(viewState.remainingAttempts == 0, false)

            remainingAttemptsLabel.setVisibleOrGone(viewState.remainingAttempts > 0, false)
            remainingAttempts.setVisibleOrGone(viewState.remainingAttempts > 0, false)
        }
    }
}
