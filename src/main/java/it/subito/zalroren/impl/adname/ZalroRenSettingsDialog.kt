/*
 * Dialog for editing and saving a name, prefilled from the username argument, with the email
 * argument shown in the description. The trimmed name is checked with AdNameValidator when the
 * keyboard's Done action fires or on Save. Save also persists it through the injected repository
 * inside lifecycleScope. On success the name goes out as a fragment result and the dialog closes;
 * on failure an error appears on the field or in a snackbar.
 */
package it.subito.zalroren.impl.adname

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import callbacks.setErrorRes
import com.jakewharton.rxbinding3.widget.editorActions
import databinding.AdReplySettingsBinding
import transactions.error.FragmentInjector
import app.core.Either
import it.subito.common.ui.snackbar.SnackbarFactory
import it.subito.userdata.impl.UserDataRepositoryImpl
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging.Logs
import app.ui3.argumentLazyWithDefault
import app.ui3.hide
import app.ui3.show
import app.user.RegistrationError
import app.user.UserData

class ZalroRenSettingsDialog : DialogFragment() {

    @Inject
    lateinit var repository: UserDataRepositoryImpl

    @Inject
    lateinit var snackbarProxy: SnackbarFactory

    private var _binding: AdReplySettingsBinding? = null
    /**
     * Valid only after onCreateView has set _binding; earlier access throws.
     */
    private val binding: AdReplySettingsBinding get() = _binding!!
    /**
     * Holds the editor-action subscription until onDestroy.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Read lazily from the arguments, falling back to an empty string when the key is absent.
     */
    private val userName by argumentLazyWithDefault(KEY_USERNAME, "")
    private val email by argumentLazyWithDefault(KEY_EMAIL, "")

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the @Inject fields are set before any later
        // callback.
        inject()
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                setBackgroundDrawableResource(R.drawable.bg_ad_reply_settings_dialog)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = AdReplySettingsBinding.inflate(layoutInflater).also {
        _binding = it
    }.root

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.nameField.setText(userName)
        binding.descriptionView.text = getString(R.string.ad_reply_settings_dialog_description_placeholder, email)
        // Only the Done action hides the keyboard and validates; it never saves.
        binding.nameField.editorActions().subscribe { actionId ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val inputMethodManager =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
                validateName()
            }
        }.also {
            disposables.add(it)
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.saveButton.setOnClickListener {
            saveUserData()
        }

        // Bundle.getInt returns 0 for a missing key, so this runs whenever arguments exist;
        // looking up id 0 throws NotFoundException, which is logged instead of shown.
        arguments?.getInt(KEY_ERROR_MESSAGE)?.let {
            try {
                val errorMessage = resources.getString(it)
                binding.nameFieldContainer.setErrorVisible(true)
                binding.nameFieldContainer.errorView.text = errorMessage
            } catch (e: Resources.NotFoundException) {
                Logs.forest.error(e)
            }
        }
    }

    private fun saveUserData() {
        // A failed validation has already put its error on the field, so nothing else happens
        // here.
        if (validateName()) {
            // Same trimming as validateName, so the saved name is exactly the one validated.
            val zalroRenName = binding.nameField.text.toString().trim { it <= ' ' }
            binding.nameFieldContainer.setErrorVisible(false)
            show(binding.loadingProgressBar, false)
            // The save runs in lifecycleScope, so it is cancelled if the fragment's lifecycle is
            // destroyed.
            lifecycleScope.launch {
                when (val result = repository.saveUserData(UserData(zalroRenName))) {
                    is Either.Right -> {
                        hide(binding.loadingProgressBar, false)
                        // Delivers the trimmed name under AD_REPLY_NAME to whoever listens for
                        // KEY_REQUEST.
                        setFragmentResult(KEY_REQUEST, bundleOf(AD_REPLY_NAME to zalroRenName))
                        dismiss()
                    }

                    is Either.Left -> {
                        result.value.run {
                            hide(binding.loadingProgressBar, false)
                            showSaveResult(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the validator's verdict and only sets an error, never clears one. An empty name
     * fails the first NameErrorMapper check and shows the generic name error.
     */
    private fun validateName(): Boolean {
        val name = binding.nameField.text.toString().trim { it <= ' ' }
        val validator = AdNameValidator(name)
        val isValid = validator.isValid()
        if (!isValid) {
            binding.nameFieldContainer.setErrorRes(NameErrorMapper(validator).getErrorMessageId())
        }
        return isValid
    }

    private fun showSaveResult(result: RegistrationError) {
        // A ValidationError is shown on the field as the reserved-sentence error; every other
        // error becomes a generic snackbar.
        when (result) {
            is RegistrationError.ValidationError ->
                binding.nameFieldContainer.setErrorRes(R.string.ad_reply_settings_dialog_name_error_reserved_sentence)

            else -> snackbarProxy.makeSnackbar(
                binding.root,
                R.string.ad_reply_settings_dialog_name_error_generic,
                0,
            ).show()
        }
    }

    private fun inject() {
        FragmentInjector.inject(this)
    }

    /**
     * The first three keys name the arguments this dialog reads; the last two name its fragment
     * result and the entry holding the name.
     */
    companion object {
        private const val KEY_USERNAME = "key_username"
        private const val KEY_EMAIL = "key_email"
        private const val KEY_ERROR_MESSAGE = "key_error_message"
        private const val KEY_REQUEST = "ad_reply_settings_request"
        private const val AD_REPLY_NAME = "ad_reply_name"
    }
}
