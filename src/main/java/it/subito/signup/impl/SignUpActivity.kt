/*
 * Runs a sign-up form: onCreate injects dependencies, inflates the form binding, inserts a
 * terms-of-service view and a social login view, and restores the birthday and chosen Geo from the
 * saved bundle. The SignUpController presenter is attached in onStart and detached in onStop, and
 * is handed to the next instance across configuration changes through the non-configuration
 * instance. submit collects the trimmed fields, terms state, gender, birth date and Geo and passes
 * them to the presenter. The presenter answers through the SignUpCallbacks overrides, which switch
 * between progress, form and error views, show field errors or finish. Login and address results
 * arrive in onActivityResult.
 */
package it.subito.signup.impl

import logging2.AndroidInjection
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import it.subito.common.ui.snackbar.SnackbarFactory
import it.subito.common.ui.widget.CactusTextField
import it.subito.common.ui.widget.ToastProxyImpl
import it.subito.common.ui.widget.layout.CactusFieldLayout
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginRouterImpl
import it.subito.networking.models.geo.Geo
import it.subito.sociallogin.impl.widget.SocialLoginViewFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import javax.inject.Inject
import app.ui.navigation2.AppNavigation
import app.ui.theme.CorporateTheme
import app.ui.bindings4.ToSSignUpFactory
import app.flags2.FeatureFlags
import app.items.SignUpNavigator
import app.tracking.event.Tracker2
import bindings3.FormFieldsBinding
import app.ui3.replaceView
import app.ui3.setDisplayedChildId
import app.ui3.setSubTextsFromRes

class SignUpActivity : AppCompatActivity(), SignUpCallbacks, DatePickerFragment.DateSelectionListener {

    @Inject
    lateinit var townsAutocompleteRouter: SignUpNavigator
    @Inject
    lateinit var snackBarProxy: SnackbarFactory
    @Inject
    lateinit var toastProxy: ToastProxyImpl
    /**
     * Not injected: onCreate assigns it from the second component of the ToS factory result, and
     * submit reads it, so it must be set before any submit click.
     */
    lateinit var toSSignUpSelectionProvider: FeatureFlags
    @Inject
    lateinit var loginRouter: LoginRouterImpl
    @Inject
    lateinit var socialLoginViewFactory: SocialLoginViewFactory
    @Inject
    lateinit var tosSignUpViewFactory: ToSSignUpFactory
    @Inject
    lateinit var tracker: Tracker2
    @Inject
    lateinit var presenter: SignUpController

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Created in onStart and removed and nulled in onStop, so each start attaches exactly one
     * watcher instead of stacking them.
     */
    private var passwordWatcher: SignUpPasswordWatcher? = null

    /**
     * NONE skips locking because the binding is only touched from lifecycle and UI callbacks; the
     * first access is setContentView in onCreate.
     */
    private val binding: FormFieldsBinding by lazy(LazyThreadSafetyMode.NONE) {
        FormFieldsBinding.inflate(layoutInflater)
    }

    /**
     * The birthday parts default to 0, so this flag is what separates a real selection from the
     * defaults in showDatePicker and submit.
     */
    private var isDateSelected = false
    private var birthdayYear: Int = 0
    /**
     * Zero-based month, as used by Calendar and GregorianCalendar.
     */
    private var birthdayMonth: Int = 0
    private var birthdayDay: Int = 0
    private var geo: Geo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before anything else
        // in creation can use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tosSignUpViewFactory.create().also { (view, selectionProvider) ->
            val isTosViewAdded = replaceView(R.id.tos_container, view)
            toSSignUpSelectionProvider = selectionProvider
            // If the ToS view cannot be placed, the activity finishes as cancelled; finish does
            // not return, so the rest of onCreate still runs.
            if (!isTosViewAdded) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        binding.fourthField.setActionClickListener {
            toggleNumberVisibility(this)
        }

        @Suppress("DEPRECATION")
        lastCustomNonConfigurationInstance?.let {
            presenter = it as SignUpController
        }

        // From API 33 the typed getter is used, earlier versions use a safe cast; a missing or
        // wrongly typed extra falls back to DEFAULT.
        val authenticationSource: AuthenticationSource =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(KEY_SOURCE, AuthenticationSource::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(KEY_SOURCE) as? AuthenticationSource
            } ?: AuthenticationSource.DEFAULT
        presenter.authenticationSource = authenticationSource

        // The page view is tracked only on first creation, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            tracker.track(SignUpPageViewEvent.INSTANCE)
        } else {
            isDateSelected = savedInstanceState.getBoolean(KEY_IS_DATE_SELECTED)
            birthdayYear = savedInstanceState.getInt(KEY_BIRTHDAY_YEAR)
            birthdayMonth = savedInstanceState.getInt(KEY_BIRTHDAY_MONTH)
            birthdayDay = savedInstanceState.getInt(KEY_BIRTHDAY_DAY)
            // geo stays null when no town was chosen, since onSaveInstanceState stores whatever
            // geo holds, null included.
            geo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                savedInstanceState.getParcelable(
                    KEY_GEO,
                    Geo::class.java
                ) else @Suppress("DEPRECATION") savedInstanceState.getParcelable<Parcelable>(KEY_GEO) as? Geo
        }

        replaceView(R.id.social_login, socialLoginViewFactory.createView(authenticationSource))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            AppNavigation.navigateUp(this)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onRetainCustomNonConfigurationInstance(): Any {
        return presenter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(KEY_IS_DATE_SELECTED, isDateSelected)
        outState.putInt(KEY_BIRTHDAY_YEAR, birthdayYear)
        outState.putInt(KEY_BIRTHDAY_MONTH, birthdayMonth)
        outState.putInt(KEY_BIRTHDAY_DAY, birthdayDay)

        outState.putParcelable(KEY_GEO, geo)
    }

    override fun onStart() {
        super.onStart()

        // The presenter is attached before the listeners below are wired, so clicks that reach it
        // happen only while it is attached.
        presenter.attachActivity(this)

        (binding.thirdField.parent as CactusFieldLayout).setLabelAction { presenter.onNameInfoClicked() }
        (binding.lastField.parent as CactusFieldLayout).setLabelAction { openTownsAutocomplete(this) }
        binding.firstField.setOnClickListener {
            showDatePicker(this)
        }
        binding.lastField.setOnClickListener { openTownsAutocomplete(this) }
        binding.secondaryButton.setOnClickListener { submit(this) }
        binding.primaryButton.setOnClickListener { openLogin() }
        binding.fourthField.run {
            passwordWatcher = SignUpPasswordWatcher(this@SignUpActivity)
            addTextChangedListener(passwordWatcher)
        }
    }

    /**
     * Mirrors onStart: the presenter is detached and the password watcher added there is removed
     * and dropped.
     */
    override fun onStop() {
        presenter.detachActivity()

        binding.secondaryButton.setOnClickListener(null)
        binding.firstField.setOnClickListener(null)
        binding.fourthField.removeTextChangedListener(passwordWatcher)
        passwordWatcher = null

        super.onStop()
    }

    override fun startProgress() {
        binding.rootAnimator.setDisplayedChildId(R.id.progress_indicator)
    }

    override fun showContent() {
        binding.rootAnimator.setDisplayedChildId(R.id.form_container)
    }

    override fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getName(): String {
        // Returns an empty string when the field has no text.
        return binding.thirdField.text?.toString() ?: ""
    }

    /**
     * Stores the picked date, shows it formatted and asks the presenter to check the age. For
     * example, year 1990, month 4, day 12 is 12 May 1990, shown as "12 maggio 1990" under
     * Locale.ITALY.
     */
    override fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        this.birthdayYear = year
        this.birthdayMonth = month
        this.birthdayDay = dayOfMonth
        this.isDateSelected = true

        val simpleDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.ITALY)
        val date = GregorianCalendar(year, month, dayOfMonth).time
        val birthdayText = simpleDateFormat.format(date)

        binding.firstField.setText(birthdayText)
        // The presenter gets the same date rebuilt from the stored fields, matching what submit
        // later sends as birthDate.
        presenter.isAdult(GregorianCalendar(birthdayYear, birthdayMonth, birthdayDay).time)
    }

    override fun clearBirthdayError() {
        (binding.firstField.parent as CactusFieldLayout).setErrorVisible(false)
    }

    override fun showBirthdayError(@StringRes messageRes: Int) {
        val fieldLayout = binding.firstField.parent as CactusFieldLayout
        fieldLayout.setErrorVisible(true)
        fieldLayout.errorView.setText(messageRes)
    }

    override fun showEmailError(@StringRes messageRes: Int) {
        showFieldError(binding.secondField, messageRes)
    }

    override fun showNameError(messageRes: Int) {
        showFieldError(binding.thirdField, messageRes)
    }

    override fun showPasswordError(@StringRes messageRes: Int) {
        showFieldError(binding.fourthField, messageRes)
    }

    /**
     * The terms error is shown on the second field's layout with link text; tapping it opens
     * login, and focus moves to that field.
     */
    override fun showTosError(@StringRes messageRes: Int, @StringRes linkRes: Int) {
        binding.secondFieldLayout.errorView.setSubTextsFromRes(intArrayOf(linkRes), messageRes)
        binding.secondFieldLayout.errorView.setOnClickListener { openLogin() }
        binding.secondFieldLayout.setErrorVisible(true)
        binding.secondField.requestFocus()
    }

    /**
     * Switches the animator to the service error view, then hides the soft keyboard using the
     * animator's window token.
     */
    override fun showErrorMessage(message: String?) {
        binding.descriptionText.text = message
        binding.rootAnimator.setDisplayedChildId(R.id.service_error)

        binding.rootAnimator.windowToken.apply {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
            imm.hideSoftInputFromWindow(this, 0)
        }
    }

    override fun openLogin() {
        // The email typed in the second field is passed to login, and a successful login result
        // finishes sign-up as successful via REQUEST_CODE_LOGIN.
        startActivityForResult(loginRouter.createIntent(presenter.authenticationSource, false, email = binding.secondField.text.toString()), REQUEST_CODE_LOGIN)
    }

    override fun showSnackbar(@StringRes messageRes: Int) {
        snackBarProxy.makeSnackbar(binding.root, messageRes, -1).apply { show() }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // A Geo is taken only if the "result_geo" extra is a Geo with a non-null town; then
            // the town value fills the field and the Geo is kept for submit and saved state.
            REQUEST_CODE_ADDRESS -> data?.let { intent ->
                @Suppress("DEPRECATION")
                (intent.getParcelableExtra<Parcelable>("result_geo") as? Geo)?.let { geo ->
                    geo.town?.let { town ->
                        binding.lastField.setText(town.value)
                        this.geo = geo
                    }
                }
            }

            REQUEST_CODE_LOGIN -> finishWithSuccess()
        }
    }

    private fun showFieldError(field: CactusTextField, @StringRes messageRes: Int) {
        val fieldLayout = field.parent as CactusFieldLayout
        // The error text is set before the error is made visible, then the scroll view moves to
        // the layout's top so the field is on screen before it gets focus.
        fieldLayout.errorView.setText(messageRes)
        fieldLayout.setErrorVisible(true)
        binding.scrollView.smoothScrollTo(0, fieldLayout.top)

        field.requestFocus()
    }

    override fun displayPasswordStrengthMeter() {
        // Replaces the compose view content with the strength meter wrapped in CorporateTheme.
        binding.composeView.setContent {
            CorporateTheme {
                PasswordStrengthMeterContent(this).invoke(currentComposer, 0)
            }
        }
    }

    companion object {
        /**
         * Distinct request codes let onActivityResult tell an address result from a login result.
         */
        private const val REQUEST_CODE_ADDRESS = 1
        private const val REQUEST_CODE_LOGIN = 2

        /**
         * Public because the intent extra is read under this key; SignUpRouterImpl puts the source
         * under the same "source" literal.
         */
        const val KEY_SOURCE = "source"
        private const val KEY_IS_DATE_SELECTED = "is_date_selected"
        private const val KEY_BIRTHDAY_YEAR = "birthday_year"
        private const val KEY_BIRTHDAY_MONTH = "birthday_month"
        private const val KEY_BIRTHDAY_DAY = "birthday_day"
        private const val KEY_GEO = "geo"

        fun toggleNumberVisibility(activity: SignUpActivity) {
            // A null transformation means the text is currently shown in plain form, so the toggle
            // masks it; otherwise it clears the mask.
            if (activity.binding.fourthField.transformationMethod == null) {
                activity.binding.fourthField.transformationMethod = PasswordTransformationMethod()
            } else {
                activity.binding.fourthField.transformationMethod = null
            }
        }

        private fun openTownsAutocomplete(activity: SignUpActivity) {
            // Geo.EMPTY is passed as the starting value.
            activity.townsAutocompleteRouter.fillLocationField(activity, activity.binding.lastField, Geo.EMPTY)
        }

        private fun showDatePicker(activity: SignUpActivity) {
            val year: Int
            val month: Int
            val day: Int
            // The picker opens on today's date until a birthday has been chosen, then on the
            // previous selection.
            if (!activity.isDateSelected) {
                Calendar.getInstance().let {
                    year = it[Calendar.YEAR]
                    month = it[Calendar.MONTH]
                    day = it[Calendar.DAY_OF_MONTH]
                }
            } else {
                year = activity.birthdayYear
                month = activity.birthdayMonth
                day = activity.birthdayDay
            }
            // The date goes to the fragment through its arguments under "year", "month" and "day",
            // with month zero-based.
            val fragment = DatePickerFragment().apply {
                arguments = Bundle().apply {
                    putInt("year", year)
                    putInt("month", month)
                    putInt("day", day)
                }
            }
            fragment.show(activity.supportFragmentManager, "datePicker")
        }

        /**
         * Builds the sign-up request from the current form and passes it to the presenter in one
         * call; validation and error reporting happen there and come back through the show error
         * callbacks.
         */
        internal fun submit(activity: SignUpActivity) {
            // Trimming drops leading and trailing characters up to and including space, so control
            // characters go as well as blanks.
            val email: String = activity.binding.secondField.text.toString().trim { it <= ' ' }
            val password: String = activity.binding.fourthField.text.toString().trim { it <= ' ' }
            // The three terms values come from isAvailable, isVisible and isEnabled and are passed
            // to submitSignUp in that order.
            val hasTermsAndCondition = activity.toSSignUpSelectionProvider.isAvailable()
            val isTosSelected = activity.toSSignUpSelectionProvider.isVisible()
            val isTosSwitchEnabled = activity.toSSignUpSelectionProvider.isEnabled()
            // Index 0 maps to MALE and 1 to FEMALE; any other index, including none checked, gives
            // a null gender.
            val gender: NewUser.Sex? = when (activity.binding.radioGroup.checkedIndex) {
                0 -> {
                    NewUser.Sex.MALE
                }

                1 -> {
                    NewUser.Sex.FEMALE
                }

                else -> null
            }
            val name: String = activity.binding.thirdField.text.toString().trim { it <= ' ' }
            // Without a selected date the birth date is null rather than a date built from the 0
            // defaults.
            val birthDate: Date? = if (!activity.isDateSelected) {
                null
            } else {
                GregorianCalendar(activity.birthdayYear, activity.birthdayMonth, activity.birthdayDay).time
            }

            activity.presenter.submitSignUp(
                email,
                password,
                hasTermsAndCondition,
                isTosSelected,
                isTosSwitchEnabled,
                gender,
                name,
                birthDate,
                activity.geo
            )
        }
    }
}
