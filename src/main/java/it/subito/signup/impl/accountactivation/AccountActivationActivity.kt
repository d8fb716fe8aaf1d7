/*
 * Shows the account activation screen and turns the MVI model's one-shot actions into navigation,
 * snackbars and dialogs. Clicks on the toolbar, the system back button and the action button
 * become view intents held in a local MviViewModel2 and exposed through viewIntentLiveData. States
 * reach renderer and actions reach handleEvent through the observers this activity exposes.
 * Injection must happen before super.onCreate. The phone verification launcher exists only after
 * onStart, and userId and token must be set before that launcher is used.
 */
package it.subito.signup.impl.accountactivation

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import app.ui3.setVisibleOrGone
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.launch.IntentFactory as MainRouter
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.mvi.bindMvi
import logging2.AndroidInjection
import bindings3.LoadingScreenBinding
import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.NotificationSnackbar
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginRouterImpl
import it.subito.signup.impl.R
import it.subito.vertical.api.view.widget.DialogButtonConfiguration
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment
import javax.inject.Inject
import app.share.IntentProvider as SettingsRouterImpl
import app.login.intent.AuthenticationIntentFactory as SignUpRouter
import app.auth.AuthIntentFactory.SignupMethod

class AccountActivationActivity :
    AppCompatActivity(),
    MviView2<AccountActivationState, ActivationAction, AccountActivationViewIntent> {

    @Inject
    lateinit var source: SignupMethod

    @Inject
    lateinit var authenticationSource: AuthenticationSource

    @Inject
    lateinit var contract: PhoneVerificationContract

    @Inject
    lateinit var model: AccountActivationViewModel

    @Inject
    lateinit var loginRouter: LoginRouterImpl

    @Inject
    lateinit var mainRouter: MainRouter

    @Inject
    lateinit var signUpRouter: SignUpRouter

    @Inject
    lateinit var settingsRouter: SettingsRouterImpl

    @Inject
    internal lateinit var successfulPhoneVerificationRouter: SuccessfulPhoneVerificationRouterImpl

    @Inject
    lateinit var snackbarProxy: SnackbarProxy

    /**
     * Inflated on first access, which is in onCreate. NONE skips locking, so only the main thread
     * may read it.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        LoadingScreenBinding.inflate(layoutInflater)
    }

    /**
     * Created once, so the getter returns the same observer instance on every access; the same
     * holds for eventObserver.
     */
    private val intentObserver = Observer<AccountActivationState>(::renderer)

    private val eventObserver = Observer<OneShotValue<ActivationAction>>(::handleEvent)

    /**
     * Created with the activity rather than injected, and separate from the injected model; it
     * only carries the dispatched view intents.
     */
    private val presenter =
        MviViewModel2<AccountActivationState, ActivationAction, AccountActivationViewIntent>()
    /**
     * Assigned each time onStart runs. Handling OpenPhoneVerificationPageAction before the first
     * onStart would read an unset lateinit and throw.
     */
    private lateinit var startPhoneVerification: ActivityResultLauncher<AccountActivationInput>
    /**
     * Must be assigned, together with token, before OpenPhoneVerificationPageAction is handled, or
     * reading them throws UninitializedPropertyAccessException.
     */
    lateinit var userId: String
    lateinit var token: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected lateinit fields are set before any restored
        // state or any code below reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.apply {
            setSupportActionBar(binding.toolbar)
            setNavigationIcon(R.drawable.ic_back_toolbar)
            // Toolbar navigation and system back both send OnBackPressed, so the model chooses the
            // outcome, for example BackAction or ClosePageAction.
            setNavigationOnClickListener {
                dispatchViewIntent(AccountActivationViewIntent.OnBackPressed)
            }
        }
        binding.actionButton.setOnClickListener {
            dispatchViewIntent(AccountActivationViewIntent.OnButtonClick)
        }
        // Hands the injected model and this activity to bindMvi; the activity supplies
        // viewStateObserver, sideEffectObserver and viewIntentLiveData for that binding.
        bindMvi(this, model, this)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Does not call super, so back never closes the page directly; closing waits for an action
        // from the model.
        dispatchViewIntent(AccountActivationViewIntent.OnBackPressed)
    }

    override val viewStateObserver: Observer<AccountActivationState> get() = intentObserver

    private fun renderer(state: AccountActivationState) {
        // the activation page's case of the shared survey.ChangeObserver, run in place
        binding.progressBar.setVisibleOrGone(state is AccountActivationState.Idle, false)
        binding.contentGroup.setVisibleOrGone(state !is AccountActivationState.Idle, false)
        // Only this state carries resource ids; any other non-idle state leaves the previously set
        // icon and texts as they were.
        if (state is AccountActivationState.ActivationMessageState) {
            binding.iconImage.setImageDrawable(AppCompatResources.getDrawable(this, state.iconRes))
            binding.titleText.text = resources.getString(state.titleRes)
            binding.messageText.text = resources.getString(state.messageRes)
            binding.actionButton.text = resources.getString(state.buttonRes)
        }
    }

    override val sideEffectObserver: Observer<OneShotValue<ActivationAction>>
        get() = eventObserver

    override fun onStart() {
        super.onStart()
        startPhoneVerification = registerForActivityResult(
            contract,
            PhoneVerificationResultCallback(this)
        )
    }

    private fun handleEvent(event: OneShotValue<ActivationAction>) {
        // consume() may return null, which the last branch ignores.
        when (val action = event.consume()) {
            ActivationAction.ShowEmailVerifiedAlertAction -> {
                (
                    snackbarProxy.makeSnackbar(
                        binding.coordinatorLayout,
                        R.string.phone_verification_email_verified_accounts_cta_email_verified,
                        0
                    ) as NotificationSnackbar
                    ).apply {
                    setSize(CactusNotificationView.Size.MEDIUM)
                    setIcon(R.drawable.ic_tick_circle_filled)
                    setType(CactusNotificationView.Type.POSITIVE)
                }.show()
            }

            ActivationAction.OpenPhoneVerificationPageAction -> {
                // Combines the injected sources with userId and token, so all four must be ready
                // here.
                startPhoneVerification.launch(
                    AccountActivationInput(
                        userId = userId,
                        token = token,
                        source = source,
                        authenticationSource = authenticationSource
                    )
                )
            }

            ActivationAction.OpenLoginPageAction -> startActivity(loginRouter.createIntent(AuthenticationSource.DEFAULT, false, null))

            ActivationAction.OpenHomePageAction -> startActivity(
                mainRouter.toIntent(MainRouter.LaunchRequest.ErrorLaunch.ErrorDefault)
            )

            ActivationAction.OpenSignUpPageAction -> startActivity(
                signUpRouter.createIntent(
                    AuthenticationSource.DEFAULT
                )
            )

            // Finishes this activity and the ones below it in the task with the same affinity,
            // while BackAction finishes only this one.
            ActivationAction.ClosePageAction -> finishAffinity()
            ActivationAction.BackAction -> finish()
            is ActivationAction.ShowAlertAction -> {
                // This tag must match the one CloseAlertAction searches for, or the dialog cannot
                // be dismissed.
                VerticalCactusDialogFragment.Factory.newInstance(
                    title = action.title,
                    content = action.content,
                    positiveButtonConfiguration = DialogButtonConfiguration(
                        getString(android.R.string.ok),
                        DialogButtonConfiguration.ButtonType.SOLID
                    ),
                )
                    .show(supportFragmentManager, "ACCOUNT_ACTIVATION_ALERT_DIALOG")

                // Registering again for the same key replaces the previous listener, so the
                // positive button reports the type of the most recent alert. The listener is bound
                // to this activity's lifecycle.
                supportFragmentManager.setFragmentResultListener(
                    "positive_button_request",
                    this,
                    AlertButtonResultListener(this, action.type)
                )
            }

            // The safe cast and the safe call make this a no-op when no dialog with that tag is
            // present.
            ActivationAction.CloseAlertAction -> {
                (
                    supportFragmentManager
                        .findFragmentByTag("ACCOUNT_ACTIVATION_ALERT_DIALOG") as? DialogFragment
                    )
                    ?.dismiss()
            }

            ActivationAction.OpenSettingsPageAction -> {
                startActivity(settingsRouter.createIntent(false))
                // Finishing after the launch keeps this page out of the back stack behind
                // settings.
                finish()
            }

            is ActivationAction.OpenSuccessfulPageAction -> {
                startActivity(
                    successfulPhoneVerificationRouter.createIntent(
                        source = action.source,
                        authenticationSource = authenticationSource,
                        prefix = action.prefix
                    )
                )
            }

            null -> {} // NO - OP
        }
    }

    /**
     * Intents go into the local presenter, whose live data is exposed below.
     */
    override fun dispatchViewIntent(viewIntent: AccountActivationViewIntent) =
        presenter.dispatchViewIntent(viewIntent)

    override val viewIntentLiveData: MutableLiveData<OneShotValue<AccountActivationViewIntent>>
        get() = presenter.viewIntentLiveData
}
