/*
 * Custom layout that shows the Google and Facebook sign-in buttons and acts as the view side of an
 * MVI loop. Clicks become view intents sent to an internal MviViewModel2. States arriving through
 * viewStateObserver decide which buttons and texts show. Events arriving through
 * sideEffectObserver open the terms screen, phone verification, a snackbar or an error dialog.
 * Terms results return through a launcher registered at construction, so the view needs a
 * ComponentActivity context.
 */
package it.subito.sociallogin.impl.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.auth2.AuthAction
import binding.bind
import app.event.OneShotValue
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.binding2.SocialLoginViewBinding
import app.ui3.setVisibleOrGone
import com.google.android.material.snackbar.Snackbar
import app.auth.AuthIntentFactory
import it.subito.sociallogin.impl.tos.SocialLoginToSRouterImpl
import it.subito.vertical.api.view.widget.DialogButtonConfiguration
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment
import javax.inject.Inject

class SocialLoginViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
) : ConstraintLayout(context, attrs, defStyleAttr), MviView2<SocialLoginState, SocialLoginEvent, SocialLoginViewIntent> {

    private val binding: SocialLoginViewBinding

    /**
     * Created by the view itself rather than injected, so intents dispatched here are visible
     * through viewIntentLiveData.
     */
    private val presenter =
        MviViewModel2<SocialLoginState, SocialLoginEvent, SocialLoginViewIntent>()

    @Inject lateinit var toSRouter: SocialLoginToSRouterImpl
    @Inject lateinit var accountActivationRouter: AuthIntentFactory

    /**
     * Registered during construction because activity result registration must happen before the
     * activity starts. A context that is not a ComponentActivity makes construction throw
     * RuntimeException. Results go to TosConsentResultCallback together with this view.
     */
    private val signInLauncher: ActivityResultLauncher<Intent> =
        (context as? ComponentActivity)?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            TosConsentResultCallback(this),
        ) ?: throw RuntimeException()

    init {
        binding = SocialLoginViewBinding.inflate(LayoutInflater.from(context), this)
        bind(this)

        binding.firstContainer.setOnClickListener {
            dispatchViewIntent(SocialLoginViewIntent.GoogleLoginClick(context as Activity))
        }
        // The Facebook intent needs an AppCompatActivity as its result registry owner; the cast
        // throws if the context is another kind of Activity.
        binding.secondContainer.setOnClickListener {
            dispatchViewIntent(SocialLoginViewIntent.FacebookLoginClick(context as AppCompatActivity))
        }
    }

    private val viewStateObserverImpl = Observer<SocialLoginState> { viewState ->
        renderViewState(viewState)
    }

    private val sideEffectObserverImpl = Observer<OneShotValue<SocialLoginEvent>> { oneShotSideEffect ->
        handleOneShotSideEffect(context, oneShotSideEffect)
    }

    override fun dispatchViewIntent(viewIntent: SocialLoginViewIntent) {
        presenter.dispatchViewIntent(viewIntent)
    }

    /**
     * Backed by the presenter's LiveData, so every intent passed to dispatchViewIntent appears
     * here.
     */
    override val viewIntentLiveData: MutableLiveData<OneShotValue<SocialLoginViewIntent>> get() = presenter.viewIntentLiveData

    override val viewStateObserver: Observer<SocialLoginState> get() = viewStateObserverImpl

    override val sideEffectObserver: Observer<OneShotValue<SocialLoginEvent>> get() = sideEffectObserverImpl

    private fun renderViewState(viewState: SocialLoginState) {

        // The whole widget is hidden when neither provider is enabled. Each button also follows
        // its own flag: with Google on and Facebook off, the root and only the first container
        // show.
        val isFlowVisible = viewState.isGoogleSignInEnabled() || viewState.isFacebookSignInEnabled()
        binding.root.setVisibleOrGone(isFlowVisible, false)

        binding.firstContainer.setVisibleOrGone(viewState.isGoogleSignInEnabled(), false)
        binding.secondContainer.setVisibleOrGone(viewState.isFacebookSignInEnabled(), false)

        // Both whens are used as values, so they must cover every AuthAction subtype. Login and
        // SignUp each pick their own subtitle and title resources.
        val subtitleRes = when (viewState.socialLoginSource) {
            is AuthAction.Login -> 2132019811
            is AuthAction.SignUp -> 2132019814
        }
        binding.subtitleView.setText(subtitleRes)

        val titleRes = when (viewState.socialLoginSource) {
            is AuthAction.Login -> 2132019810
            is AuthAction.SignUp -> 2132019813
        }
        binding.titleView.setText(titleRes)
    }

    fun handleOneShotSideEffect(
        context: Context,
        oneShotSideEffect: OneShotValue<SocialLoginEvent>
    ) {
        // getValue may yield null, meaning there is nothing to handle, and that case is ignored.
        when (val sideEffect = oneShotSideEffect.getValue()) {
            null -> {}
            is SocialLoginEvent.OpenTosPage -> signInLauncher.launch(
                toSRouter.createIntent(sideEffect.authenticationSource, sideEffect.socialLoginName)
            )

            is SocialLoginEvent.ShowError -> Snackbar.make(
                this,
                sideEffect.errorString,
                Snackbar.LENGTH_LONG,
            ).show()

            // Completion events need no UI work in this view.
            SocialLoginEvent.SignInCompleted,
            SocialLoginEvent.SignUpCompleted-> {}

            is SocialLoginEvent.OpenPhoneVerificationPage -> {
                // Uses the context passed in, not the view's own, to start the phone verification
                // screen built from the event's token, account and source data.
                context.startActivity(
                    accountActivationRouter.buildAuthIntent(
                        token = sideEffect.token,
                        userId = sideEffect.accountId,
                        email = sideEffect.email,
                        signupMethod = sideEffect.signupMethod,
                        source = sideEffect.authenticationSource,
                    )
                )
            }

            is SocialLoginEvent.DisplaySocialError -> {
                // Without an AppCompatActivity there is no fragment manager, so the early return
                // skips the dialog entirely.
                val activity = this.context as? AppCompatActivity
                val fragmentManager = activity?.supportFragmentManager ?: return
                // Shows a cancelable dialog with the event's title and message and one solid
                // confirm button, tagged so the fragment manager can find it.
                VerticalCactusDialogFragment.Factory.newInstance(
                    title = sideEffect.title,
                    content = sideEffect.errorMessage,
                    positiveButtonConfiguration = DialogButtonConfiguration(
                        text = resources.getString(2132019060),
                        type = DialogButtonConfiguration.ButtonType.SOLID,
                    ),
                    isCancelable = true,
                ).show(fragmentManager, "socialSignInErrorDialog")
            }
        }
    }

    companion object {

        /**
         * Zero means no default style attribute is applied when none is given.
         */
        @StyleRes
        const val DEFAULT_STYLE = 0

    }
}
