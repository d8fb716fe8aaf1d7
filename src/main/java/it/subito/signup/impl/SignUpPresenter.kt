/*
 * Drives the sign-up screen. It checks the form locally, sends a NewUser to the repository and
 * renders the outcome in whichever SignUpActivity is attached, tracking analytics events along the
 * way. A small state machine (Idle, Loading, Complete) is what renderState draws, and
 * attachActivity calls it again, so a result that arrives while no view is attached is shown on
 * the next attach. attachActivity must come first: it stores the view and starts the collectors
 * for login state, strength level and strength progress. detachActivity clears the view, cancels
 * those collectors and destroys the strength meter component.
 */
package it.subito.signup.impl

import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.State
import compose.CheckStrategy
import compose.Priority
import app.core.Either
import app.funnel.FunnelIdStore
import it.subito.login.api.AuthenticationSource
import it.subito.networking.models.geo.Geo
import it.subito.passwordstrength.impl.PasswordStrengthMeterComponentImpl
import it.subito.thread.api.DispatcherProvider
import it.subito.vertical.api.view.widget.DialogButtonConfiguration
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.Logs
import session.credentials.SessionState
import app.tracking.event.Tracker2
import app.ui3.buildSpannableText
import app.ui3.lazyNone
import android.util.Patterns
import androidx.compose.runtime.mutableStateOf

internal class SignUpPresenter(
    private val signUpRepository: SignUpRepositoryImpl,
    private val loginStatusProvider: SessionState,
    private val errorHelper: SignUpErrorMapper,
    private val tracker: Tracker2,
    private val contextProvider: DispatcherProvider,
    private val passwordStrengthMeterComponent: PasswordStrengthMeterComponentImpl,
    private val authenticationFunnelIDProvider: FunnelIdStore
) : SignUpController, CoroutineScope {

    /**
     * The context is created on first access and combines the main dispatcher with Job().
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineContextHolder.value

    private val coroutineContextHolder = lazyNone {
        createPresenterContext()
    }

    private fun createPresenterContext(): CoroutineContext {
        // The Job is the parent of every coroutine launched from this presenter. detachActivity
        // cancels only job and attachJob, not this Job, so a sign-up request still in flight keeps
        // running after detach.
        return contextProvider.mainDispatcher + Job()
    }

    /**
     * Null while detached, which is why every view call goes through a null check.
     */
    var view: SignUpActivity? = null
    private var source: AuthenticationSource = AuthenticationSource.DEFAULT
    /**
     * Null until the meter's state flow first emits through attachActivity, even though
     * getPasswordStrength exposes it as State<Priority>.
     */
    private val levelState = mutableStateOf<Priority?>(null)
    /**
     * Only submitSignUp changes this: it sets Loading, and its coroutine sets Complete. Nothing in
     * this class sets it back to Idle.
     */
    private var state: RegistrationState = RegistrationState.Idle
    /**
     * Progress collection running on the IO dispatcher.
     */
    private var job: Job? = null
    /**
     * Parent of the login-state and strength-level collectors.
     */
    private var attachJob: Job? = null

    private sealed class RegistrationState {
        object Idle : RegistrationState()
        object Loading : RegistrationState()
        data class Complete(val result: Result<String>) : RegistrationState()
    }

    /**
     * A null score sends no event.
     */
    private fun emitPasswordStrength(score: Float?, type: SignUpStep) {
        score?.let {
            tracker.track(
                SignUpPasswordStrengthView(it, type)
            )
        }
    }

    /**
     * Local validation failures have no exception to report, so an empty IllegalStateException
     * goes with the mapped error.
     */
    private fun reportError(error: SignUpError) {
        tracker.track(
            SignUpFailureView(
                funnelID = authenticationFunnelIDProvider.getTitle(),
                authenticationSource = authenticationSource,
                throwable = IllegalStateException(),
                signUpError = error
            )
        )
    }

    /**
     * Does nothing while detached. The state is kept, so the next attachActivity draws it.
     */
    private fun renderState() {
        val view = view ?: return
        when (val state = state) {
            is RegistrationState.Complete -> state.result.onSuccess { email ->

                tracker.track(
                    SignUpConfirmationViewEvent(
                        funnelID = this.authenticationFunnelIDProvider.getTitle(),
                        authenticationSource = authenticationSource
                    )
                )

                // On success the current strength progress is sent, tagged as the confirmation
                // step, before refresh() resets the meter. The email is then handed to
                // view.showErrorMessage.
                emitPasswordStrength(passwordStrengthMeterComponent.getProgress().value, SignUpStep.SignUpConfirmation)
                passwordStrengthMeterComponent.refresh()

                view.showErrorMessage(email)
            }.onFailure {
                // errorHelper maps the throwable to a numeric errorType. That number picks both
                // the field that shows the message and the tracked SignUpError.
                val mappedError = errorHelper.fromThrowable(it)
                view.showContent()
                val stringError = mappedError.stringRes

                // Error type codes as produced by errorHelper
                when (mappedError.errorType) {
                    7 -> view.showNameError(stringError)
                    1 -> view.showPasswordError(stringError)
                    // The two mappings differ. For example, 5 shows an email field error but is
                    // tracked as AccountNotActivatedError, and 8, 9 and 10 fall through to a
                    // snackbar here.
                    2, 5, 6 -> view.showEmailError(stringError)
                    3 -> view.showBirthdayError(stringError)
                    // Only this case passes an action string as well as the message.
                    4 -> view.showTosError(
                        stringError, mappedError.actionStringRes
                    )
                    else -> view.showSnackbar(stringError)
                }

                tracker.track(
                    SignUpFailureView(
                        funnelID = this.authenticationFunnelIDProvider.getTitle(),
                        authenticationSource = authenticationSource,
                        throwable = it,
                        signUpError = when (mappedError.errorType) {
                            7 -> SignUpError.NameNotValidError.INSTANCE
                            2 -> SignUpError.EmailNotValidError.INSTANCE
                            4 -> SignUpError.EmailAlreadyRegisteredError.INSTANCE
                            3 -> SignUpError.AgeNotValidError.INSTANCE
                            1 -> SignUpError.PasswordNotValidError.INSTANCE
                            5 -> SignUpError.AccountNotActivatedError.INSTANCE
                            8 -> SignUpError.MissingTermsError.INSTANCE
                            9 -> SignUpError.GeoInvalidError.INSTANCE
                            10 -> SignUpError.GenderInvalidError.INSTANCE
                            else -> {
                                SignUpError.GenericNetworkError.INSTANCE
                            }
                        }
                    )
                )
            }

            RegistrationState.Loading -> view.startProgress()
            // The idle screen is the normal form with the strength meter shown.
            RegistrationState.Idle -> {
                view.showContent()
                view.displayPasswordStrengthMeter()
            }

        }
    }

    /**
     * The view is cleared first, so any coroutine that finishes later sees null and skips
     * rendering.
     */
    override fun detachActivity() {
        view = null
        job?.cancel()
        attachJob?.cancel()
        passwordStrengthMeterComponent.destroy()
    }

    /**
     * Shows the password info dialog, only while a view is attached.
     */
    override fun stop() {
        view?.run {
            val title = buildSpannableText(R.string.info_password_title)
            val message = getString(R.string.info_password_message)
            VerticalCactusDialogFragment.Factory.newInstance(
                title = title,
                content = message,
                positiveButtonConfiguration = DialogButtonConfiguration(
                    text = getString(R.string.ok),
                    type = DialogButtonConfiguration.ButtonType.TEXT,
                ),
                null,
                isCancelable = true,
            ).show(supportFragmentManager, "fieldPasswordInfoDialog")
        }
    }

    /**
     * Shows a dialog with no title whose message is built from three string resources.
     */
    override fun onNameInfoClicked() {
        view?.run {
            val message = buildSpannableText(
                R.string.info_name_message1,
                R.string.info_name_message2,
                R.string.info_name_message3,
            )
            VerticalCactusDialogFragment.Factory.newInstance(
                title = null,
                content = message,
                positiveButtonConfiguration = DialogButtonConfiguration(
                    text = getString(R.string.ok),
                    type = DialogButtonConfiguration.ButtonType.TEXT
                ),
                null,
                isCancelable = true
            ).show(supportFragmentManager, "fieldNameInfoDialog")
        }
    }

    /**
     * The view is stored before anything is launched, and renderState runs last, so reattaching
     * restores the Idle, Loading or Complete screen.
     */
    override fun attachActivity(view: SignUpActivity) {
        this.view = view
        attachJob = launch {
            launch {
                loginStatusProvider.observeState().collect(LoginStatusEmitter(this@SignUpPresenter))
            }
            launch { passwordStrengthMeterComponent.getState().collect { levelState.value = it } }
        }

        // The registration check strategy is set before progress is collected.
        passwordStrengthMeterComponent.setListener(CheckStrategy.RegistrationStrategy)

        // Collection runs in its own IO scope, not the presenter's context, so only the
        // job?.cancel() in detachActivity() stops it.
        job = CoroutineScope(
            contextProvider.ioDispatcher
        ).launch {
            // Each emitted progress value is tracked under the SignUpPage step; null values are
            // dropped by emitPasswordStrength.
            passwordStrengthMeterComponent.getProgress().collect {
                emitPasswordStrength(it, SignUpStep.SignUpPage)
            }
        }
        renderState()
    }

    /**
     * The typed name is given to the strength check as extra input. The list is empty when there
     * is no view or getName returns null.
     */
    override fun onPasswordChanged(password: String) {
        val list = listOfNotNull(
            view?.getName()
        )
        passwordStrengthMeterComponent.trackEvent(password, list)
    }

    /**
     * Opens an email app. If no activity resolves the intent, or startActivity throws, a failure
     * toast is shown instead.
     */
    override fun onSubmitClicked() {
        view?.let { activity ->
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_APP_EMAIL)
            var hasReachedTheEmailApp = intent.resolveActivity(activity.packageManager) != null
            if (hasReachedTheEmailApp) {
                try {
                    activity.startActivity(intent)
                } catch (ex: Exception) {
                    Logs.e(ex)
                    hasReachedTheEmailApp = false
                }
            }
            if (!hasReachedTheEmailApp) {
                activity.toastProxy.makeToastFromResource(R.string.failed_confirmation_email, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onBackClicked() {
        view?.openLogin()
    }

    override fun submitSignUp(
        email: String,
        password: String,
        surName: Boolean,
        commercial: Boolean,
        profiling: Boolean,
        sex: NewUser.Sex?,
        name: String,
        birthdate: Date?,
        geo: Geo?,
    ) {
        // Tracked on every press, before any validation.
        tracker.track(
            SignUpConfirmEvent(
                funnelID = this.authenticationFunnelIDProvider.getTitle(),
                authenticationSource = authenticationSource
            )
        )

        // The first failing check wins. An empty name together with a bad email shows only the
        // name error, and isAdult runs only when every earlier check passes.
        val isValid = when {
            name.isEmpty() -> {
                view?.showNameError(R.string.error_empty_name)
                reportError(SignUpError.NameNotValidError.INSTANCE)
                false
            }
            name.length == 1 -> {
                view?.showNameError(R.string.error_only_first_letter_name)
                reportError(SignUpError.NameNotValidError.INSTANCE)
                false
            }

            // Checked with Android's built-in email address pattern.
            email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                view?.showEmailError(R.string.error_invalid_email)
                reportError(SignUpError.EmailNotValidError.INSTANCE)
                false
            }
            password.isEmpty() -> {
                view?.showPasswordError(R.string.error_no_password)
                reportError(SignUpError.PasswordNotValidError.INSTANCE)
                false
            }
            // surName is the flag sent as the "subito" term. When it is false, the error is
            // reported as MissingTermsError.
            !surName -> {
                view?.showSnackbar(R.string.error_no_surname)
                reportError(SignUpError.MissingTermsError.INSTANCE)
                false
            }
            else -> isAdult(birthdate)
        }

        // On failure, the error has already been shown and reported, and no request is sent.
        if (isValid) {
            view?.startProgress()
            state = RegistrationState.Loading

            val terms = listOf(
                TermOfService(
                    "behaviour",
                    profiling
                ),
                TermOfService(
                    "commercial",
                    commercial
                ),
                TermOfService(
                    "subito",
                    surName
                )
            )
            // Sent as a yyyy-MM-dd string, or as null when no birthdate was given.
            val birthStr = birthdate?.let {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                sdf.format(it)
            }
            val newUser = NewUser(
                username = email,
                password = password,
                termOfService = terms,
                sex = sex,
                name = name,
                birthday = birthStr,
                geo = geo
            )
            // Runs on the main dispatcher. The outcome is always stored as Complete, success
            // carrying the email and failure the Left value, before rendering.
            launch {
                when (val result = signUpRepository.signUp(newUser)) {
                    is Either.Right -> {
                        state = RegistrationState.Complete(result = Result.success(email))
                        renderState()
                    }
                    is Either.Left -> {
                        state = RegistrationState.Complete(result = Result.failure(result.value))
                        renderState()
                    }
                }
            }
        }
    }

    /**
     * A null birthdate passes. With no view attached the result is false, and no error is
     * reported.
     */
    override fun isAdult(birthdate: Date?): Boolean {

        if (birthdate == null) return true
        val view = view ?: return false

        val now = Date()
        // Both calendars use Locale.ITALY and the default time zone, so month and day are compared
        // in the same calendar.
        val calBirthdate = Calendar.getInstance(Locale.ITALY).apply { time = birthdate }
        val calNow = Calendar.getInstance(Locale.ITALY).apply { time = now }

        // Age in whole years, one less if this year's birthday has not come yet
        var age = calNow.get(Calendar.YEAR) - calBirthdate.get(Calendar.YEAR)
        // Example: a year difference of 18, with the birthday one day later in the current month,
        // gives 17, which is rejected.
        if ((calBirthdate.get(Calendar.MONTH) > calNow.get(Calendar.MONTH)) ||
            (calBirthdate.get(Calendar.MONTH) == calNow.get(Calendar.MONTH) &&
                    calBirthdate.get(Calendar.DAY_OF_MONTH) > calNow.get(Calendar.DAY_OF_MONTH))
        ) {
            age--
        }

        // Under 18 the birthday error is shown and reported; 18 or more clears any earlier
        // birthday error.
        if (age < 18) {
            view.showBirthdayError(R.string.error_age_limit)
            reportError(SignUpError.AgeNotValidError.INSTANCE)
            return false
        } else {
            view.clearBirthdayError()
            return true
        }
    }

    /**
     * The cast holds only once levelState has received a non-null value.
     */
    override fun getPasswordStrength(): State<Priority> {
        @Suppress("UNCHECKED_CAST")
        return levelState as State<Priority>
    }

    override fun getAuthenticationSource(): AuthenticationSource = source

    /**
     * Stored for later reads through getAuthenticationSource.
     */
    override fun setAuthenticationSource(authenticationSource: AuthenticationSource) {
        source = authenticationSource
    }
}
