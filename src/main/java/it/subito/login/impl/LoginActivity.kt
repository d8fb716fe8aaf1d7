/*
 * Runs the login screen as the view side of an MVI loop. User actions become LoginIntent values
 * sent through the presenter, and the bound model answers with LoginState snapshots, drawn by
 * renderState, and with one-shot LoginViewEffect values, carried out by handleOneShot. Injection
 * must run before super.onCreate and binding, because model and the factories are lateinit.
 * Results from registration, from the two-factor screen and from request code 3 come back as
 * intents rather than acting directly. On a successful close the activity returns RESULT_OK with
 * the authentication source it received under "claim".
 */
package it.subito.login.impl

import logging2.AndroidInjection
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import app.binding5.FormLayoutBinding
import it.subito.common.ui.widget.layout.CactusFieldLayout
import it.subito.login.api.AuthenticationSource
import it.subito.sociallogin.impl.widget.SocialLoginViewFactory
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorContract
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.navigation2.AppNavigation
import app.event.OneShotValue
import app.auth3.InputTwoFactorAuth
import app.ui3.getDisplayedChildId
import app.ui3.replaceView
import app.ui3.setDisplayedChildId

class LoginActivity :
    AppCompatActivity(),
    MviView2<LoginState, LoginViewEffect, LoginIntent> {

    /**
     * Set by AndroidInjection.inject; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var model: LoginModelImpl
    lateinit var socialLoginViewFactory: SocialLoginViewFactory

    lateinit var tfaResultContract: TwoFactorAuthenticatorContract
    /**
     * Registered in onStart, not at construction; the isInitialized guard there keeps later
     * onStart calls from registering it again.
     */
    private lateinit var twoFactorAuthResultLauncher: ActivityResultLauncher<InputTwoFactorAuth>

    /**
     * Watchers are created once per instance; the null checks in onCreate keep a listener from
     * being attached twice.
     */
    private var loginFieldWatcher: EmailTextWatcher? = null
    private var passwordFieldWatcher: PasswordTextWatcher? = null
    /**
     * A single shared instance, so renderState can compare transformations by identity to detect a
     * change.
     */
    private val passwordTransformation = PasswordTransformationMethod()

    /**
     * Saved when the screen switches to loading and given focus again when content returns.
     */
    private var lastFocusedView: View? = null
    private val presenter = MviViewModel2<LoginState, LoginViewEffect, LoginIntent>()

    /**
     * LazyThreadSafetyMode.NONE skips locking; the binding is only touched from activity callbacks
     * on the main thread.
     */
    private val binding: FormLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        FormLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Non-null cast: throws when the intent lacks the "claim" extra, where LoginRouterImpl puts
     * the source. It is first read in onCreate.
     */
    private val authenticationSource by lazy {
        intent?.getSerializableExtra("claim") as AuthenticationSource
    }

    /**
     * Registered as a field initializer, before the activity starts. Only a RESULT_OK from
     * registration is treated as a successful login.
     */
    private val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Any result other than RESULT_OK leaves the login screen open.
            if (it.resultCode == RESULT_OK) {
                dispatchViewIntent(LoginIntent.Close(canceled = false, navigateUp = false))
            }
        }

    private val stateObserver = Observer<LoginState> {
        renderState(it)
    }

    private val oneShotObserver = Observer<OneShotValue<LoginViewEffect>> {
        handleOneShot(it)
    }

    /**
     * Both getters return the same stored observer instances on every access.
     */
    override val sideEffectObserver get() = oneShotObserver

    override val viewStateObserver get() = stateObserver

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Wrapping in ActivityResult returns the same code; only request code 3 with RESULT_OK
        // closes as a success, and every other result only reaches super.
        val resultCode = ActivityResult(resultCode, data).resultCode
        if (requestCode == 3 && resultCode == RESULT_OK) {
            dispatchViewIntent(LoginIntent.Close(canceled = false, navigateUp = false))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back press asks to navigate up without canceling; the toolbar home button in
        // onOptionsItemSelected differs only by canceled = true.
        dispatchViewIntent(LoginIntent.Close(canceled = false, navigateUp = true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede binding at the next lines, which reads the lateinit model.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Binds before the intents below are dispatched, so SetModal and SetAuthenticationSource
        // reach the model.
        MviBinder.bind(this, model, this)
        intent?.let {
            dispatchViewIntent(LoginIntent.SetModal(it.getBooleanExtra("modal", false)))
            // First read of the lazy source; a missing "claim" extra throws here, during onCreate.
            dispatchViewIntent(LoginIntent.SetAuthenticationSource(authenticationSource))
        }
        setContentView(binding.rootAnimator)

        if (loginFieldWatcher == null) {
            loginFieldWatcher = EmailTextWatcher(this)
            binding.firstField.addTextChangedListener(loginFieldWatcher)
        }

        binding.secondField.run {
            setActionClickListener {
                // We show password in clear text
                dispatchViewIntent(LoginIntent.TogglePasswordVisibility)
                // And then 'select' the text in order to allow the user
                // to 'delete all' and then type.
                this.setSelection(this.text?.length ?: 0)
                this.requestFocus()
            }
            // The keyboard action on the password field is handled by LoginEditorActionListener.
            setOnEditorActionListener(LoginEditorActionListener(this@LoginActivity))
        }

        if (passwordFieldWatcher == null) {
            passwordFieldWatcher = PasswordTextWatcher(this)
            binding.secondField.addTextChangedListener(passwordFieldWatcher)
        }
        binding.primaryButton.setOnClickListener {
            dispatchViewIntent(LoginIntent.Login)
        }
        binding.secondaryButton.setOnClickListener {
            dispatchViewIntent(LoginIntent.RecoverPassword)
        }
        binding.footerView.setOnClickListener {
            dispatchViewIntent(LoginIntent.Register)
        }
        // The separator view is swapped for a social-login view built for the current
        // authentication source.
        replaceView(
            binding.separator.id,
            socialLoginViewFactory.createView(authenticationSource)
        )
        binding.headerBinding.actionButton.setOnClickListener {
            dispatchViewIntent(LoginIntent.Close(canceled = false, navigateUp = false))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            dispatchViewIntent(LoginIntent.Close(canceled = true, navigateUp = true))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The second factor's result goes to the model, which resumes the login with a success's token.
        if (!::twoFactorAuthResultLauncher.isInitialized) {
            // A null result from the two-factor screen is dropped and dispatches nothing.
            twoFactorAuthResultLauncher = registerForActivityResult(tfaResultContract) {
                it?.let { dispatchViewIntent(LoginIntent.TwoFactorAuthResultReceived(it)) }
            }
        }
    }

    override val viewIntentLiveData get() = presenter.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: LoginIntent) = presenter.dispatchViewIntent(viewIntent)

    /**
     * Loading takes precedence over an error message, which takes precedence over content. Field
     * errors only reach the screen through Content.
     */
    private fun intentTransform(loginState: LoginState): LoginViewState =
        if (loginState.loading) {
            // Example: loading = true with an error message set still yields Loading, and the
            // error is not shown.
            LoginViewState.Loading
        } else if (loginState.errorMessage != null) {
            LoginViewState.Error(loginState.errorMessage)
        } else {
            LoginViewState.Content(
                emailError = loginState.email.error,
                passwordError = loginState.password.error,
                modal = loginState.modal,
                showPassword = loginState.showPassword,
                authenticationSource = loginState.authenticationSource
            )
        }

    /**
     * Switches the state animator child and fills it. The displayed child is changed only when it
     * differs, so repeated Content states don't move focus again, and repeated Loading states
     * don't overwrite the saved focus.
     */
    fun renderState(loginState: LoginState) {
        when (val viewState = intentTransform(loginState)) {
            is LoginViewState.Content -> {
                // Content child of the animator
                if (binding.stateAnimator.getDisplayedChildId() != 2131362517) {
                    binding.stateAnimator.setDisplayedChildId(2131362517)
                    // lastFocusedView is null until a Loading state has been shown, so the first
                    // Content state restores no focus.
                    lastFocusedView?.requestFocus()
                }
                binding.subtitleView.setText(2132018006)
                binding.titleView.setText(2132018005)

                val closeResource = if (viewState.modal) {
                    R.drawable.ic_close
                } else {
                    R.drawable.ic_arrow_back_black_24dp
                }
                // Modal screens show a close icon as the home indicator; other screens show a back
                // arrow.
                supportActionBar?.setHomeAsUpIndicator(closeResource)

                val emailError = viewState.emailError
                setFieldError(emailError, binding.firstFieldLayout)

                val passwordError = viewState.passwordError
                setFieldError(passwordError, binding.secondFieldLayout)

                val showPassword = viewState.showPassword
                val transformation = binding.secondField.transformationMethod
                val newTransformation = if (showPassword) {
                    null
                } else {
                    passwordTransformation
                }

                // showPassword maps to a null transformation; hiding maps to the shared instance.
                // Example: toggling from hidden swaps the instance for null, and a repeated state
                // with the same flag does nothing.
                if (newTransformation != transformation) {
                    // Detach the watcher so that changing the transformation
                    // does not trigger its onTextChanged callback.
                    binding.secondField.removeTextChangedListener(passwordFieldWatcher)
                    binding.secondField.transformationMethod = newTransformation
                    binding.secondField.addTextChangedListener(passwordFieldWatcher)
                }
            }
            is LoginViewState.Error -> {
                // Error child of the animator
                binding.stateAnimator.setDisplayedChildId(2131362713)
                // The error message is a string resource id resolved here.
                binding.headerBinding.descriptionView.setText(getString(viewState.message))
            }
            LoginViewState.Loading -> {
                // Loading child of the animator
                if (binding.stateAnimator.getDisplayedChildId() != 2131363100) {
                    // Focus is captured only on the transition into loading, before the animator
                    // swaps children.
                    lastFocusedView = currentFocus
                    binding.stateAnimator.setDisplayedChildId(2131363100)
                }
            }
        }
    }

    /**
     * Changes isErrored only when it differs from the wanted state. A non-null error id sets the
     * text on every call, while null only clears the flag and leaves the old text in errorView.
     */
    private fun setFieldError(errorText: Int?, layout: CactusFieldLayout) {
        if (errorText == null) {
            if (layout.isErrored) {
                layout.isErrored = false
            }
        } else {
            if (!layout.isErrored) {
                layout.isErrored = true
            }
            layout.errorView.text = getString(errorText)
        }
    }

    /**
     * When consume() returns null, no effect runs.
     */
    fun handleOneShot(oneShot: OneShotValue<LoginViewEffect>) = oneShot.consume()?.let { effect ->
        when (effect) {
            is LoginViewEffect.Close -> {
                // The navigate-up branch ignores canceled, sets no result and does not call finish
                // here.
                if (effect.navigateUp) {
                    AppNavigation.navigateUp(this)
                } else {
                    if (effect.canceled) {
                        setResult(RESULT_CANCELED)
                    } else {
                        // On success the caller gets back the same source this screen was opened
                        // with.
                        val intent = Intent().putExtra(
                            "claim",
                            authenticationSource
                        )
                        setResult(RESULT_OK, intent)

                    }
                    // finish runs after setResult so the caller receives the result set just
                    // above.
                    finish()
                }
            }
            is LoginViewEffect.OpenRegistration -> intentLauncher.launch(effect.intent)

            is LoginViewEffect.OpenPasswordExpired -> startActivity(effect.intent)

            is LoginViewEffect.ShowMessage -> {
                // The Snackbar is anchored to the state animator, so it shows whichever child is
                // displayed.
                Snackbar.make(binding.stateAnimator, effect.message, Snackbar.LENGTH_LONG).show()
            }

            is LoginViewEffect.OpenTwoFactorAuth -> twoFactorAuthResultLauncher.launch(effect.input)

            is LoginViewEffect.OpenRecoverPassword -> startActivity(effect.intent)
        }
    }
}
