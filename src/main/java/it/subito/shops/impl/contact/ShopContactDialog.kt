/*
 * Collects a message, email, name, optional phone, a send-copy switch and terms acceptance, and
 * sends them to a shop. onCreateDialog inflates the form, prefills it from SharedPreferences and
 * the stored credentials, and wires the button to submitForm. submitForm checks every field, then
 * saves the entries and subscribes to contactShop, with the work on backgroundScheduler and the
 * callbacks on uiScheduler. The root's displayed child is 1 while the request runs, 2 after
 * success and 0 again after an error. The binding and subscription fields are shared by these
 * steps, and onDestroy disposes the subscription.
 */
package it.subito.shops.impl.contact

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import shops.viewbinding.FieldFormBinding
import app.shops.contact.ShopContactErrorMapper
import callbacks.setErrorRes
import injection.FragmentInjector
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import it.subito.common.ui.widget.ToastProxyImpl
import it.subito.shops.api.models.Shop
import it.subito.shops.impl.R
import it.subito.shops.impl.domain.ShopDetailRepositoryImpl
import javax.inject.Inject
import app.campaigns.UrlLauncher
import shop.contact.ShopContact
import session.credentials.CredentialsStore
import session.credentials.SessionState
import app.tracking.event.Tracker2
import app.ui3.TextItem
import app.ui3.argumentLazyOrNull
import app.ui3.makeInvisible
import app.ui3.setLinks
import app.ui3.show

class ShopContactDialog : DialogFragment() {

    @Inject
    lateinit var sessionStatusProvider: SessionState

    @Inject
    lateinit var credentialsRepository: CredentialsStore

    @Inject
    lateinit var contactTracker: Tracker2

    @Inject
    lateinit var shopDetailRepository: ShopDetailRepositoryImpl

    @Inject
    lateinit var eventLogger: UrlLauncher

    @Inject
    lateinit var toastProxy: ToastProxyImpl

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var backgroundScheduler: Scheduler

    @Inject
    lateinit var uiScheduler: Scheduler

    private var binding: FieldFormBinding? = null
    private var subscription: Disposable? = null
    /**
     * Read lazily from the "shop" argument and nullable, but submitForm dereferences it with !!,
     * so the dialog needs that argument before a valid form is sent.
     */
    private val shop by argumentLazyOrNull<Shop>("shop")

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means the injected fields are set before onCreateDialog
        // reads sharedPreferences and the session.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FieldFormBinding.inflate(layoutInflater)
        // Kept in a field so the click handler, focusView and the request callbacks can reach the
        // views after this method returns.
        this.binding = binding

        val name = sharedPreferences.getString("qs_name", "")
        val sendCopy = sharedPreferences.getBoolean("send_cc", false)
        // An authenticated user with a non-empty stored username gets that username; otherwise the
        // saved "qs_email" is used, defaulting to "".
        val fromStoredPreferences: String? = if (sessionStatusProvider.isAuthenticated()) {
            val mail = credentialsRepository.storedCredentials?.username
            if (mail.isNullOrEmpty()) {
                sharedPreferences.getString("qs_email", "")
            } else {
                mail
            }
        } else {
            sharedPreferences.getString("qs_email", "")
        }
        binding.secondField.setText(fromStoredPreferences)
        binding.thirdField.setText(name)
        binding.switchCompat.isChecked = sendCopy
        binding.button.setOnClickListener { binding.submitForm() }
        // Tapping the terms link inside the checkbox label opens the terms URL through
        // eventLogger.launchUrl.
        binding.checkBox.setLinks(
            R.string.shops_contact_form_tos,
            TextItem.LinkText(
                R.string.shops_contact_form_tos_link,
                null,
                true,
                false,
            ) { eventLogger.launchUrl(requireContext(), Uri.parse(getString(R.string.shops_contact_form_tos_url))) },
        )

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.shops_contact_form_title)
            .setView(binding.root)
            .create().apply {
                // With resize mode, the window shrinks above the keyboard, so the scroll view can
                // still bring focused fields into sight.
                window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                )
                setCanceledOnTouchOutside(true)
            }
    }

    override fun onDestroy() {
        // Disposing stops a pending request from calling showSuccess or handleSaveError after the
        // fragment is gone.
        subscription?.dispose()
        super.onDestroy()
    }

    private fun FieldFormBinding.submitForm() {
        // The predicate trims leading and trailing spaces and all control characters, not only
        // whitespace.
        val message = firstField.text.toString().trim { it <= ' ' }
        val name = thirdField.text.toString().trim { it <= ' ' }
        val phone = fourthField.text.toString().trim { it <= ' ' }
        val email = secondField.text.toString().trim { it <= ' ' }
        val tosAccepted = checkBox.isChecked
        val sendCc = switchCompat.isChecked

        // Check that all the entries are correct
        var focusSet = false
        when {
            message.isEmpty() -> {
                firstLayout.setErrorRes(R.string.shops_contact_form_message_error_mandatory_field)
                focusSet = focusView(firstLayout, focusSet)
            }

            // For example, "Hello there" has 11 characters and gets the too-short error; 15 or
            // more passes.
            message.length < 15 -> {
                firstLayout.setErrorRes(R.string.shops_contact_form_message_error_too_short)
                focusSet = focusView(firstLayout, focusSet)
            }
        }

        when {
            email.isEmpty() -> {
                secondLayout.setErrorRes(R.string.shops_contact_form_email_error_mandatory_field)
                focusSet = focusView(secondLayout, focusSet)
            }

            // Email is checked only for length: "a@b" fails, and any 5-character text passes.
            email.length < 5 -> {
                secondLayout.setErrorRes(R.string.shops_contact_form_email_error_not_valid)
                focusSet = focusView(secondLayout, focusSet)
            }
        }

        when {
            name.isEmpty() -> {
                thirdLayout.setErrorRes(R.string.shops_contact_form_username_error_mandatory_field)
                focusSet = focusView(thirdLayout, focusSet)
            }

            name.length < 5 -> {
                thirdLayout.setErrorRes(R.string.shops_contact_form_username_error_format_not_valid)
                focusSet = focusView(thirdLayout, focusSet)
            }
        }

        // Phone is optional: an empty field passes, "12345" fails and "123456" passes.
        if (phone.isNotEmpty() && phone.length < 6) {
            fourthLayout.setErrorRes(R.string.shops_contact_form_phone_error_not_valid)
            focusSet = focusView(fourthLayout, focusSet)
        }

        // The text view is shown while the terms are unchecked and made invisible once they are
        // accepted.
        if (!tosAccepted) {
            text.show(false)
            focusSet = focusView(checkBox, focusSet)
        } else {
            text.makeInvisible(false)
        }

        // Entries are saved only when every check passed, and before the request, so they are kept
        // even if sending fails.
        if (!focusSet) {
            sharedPreferences.edit()
                .putString("qs_email", email)
                .putString("qs_name", name)
                .putBoolean("send_cc", sendCc)
                .apply()
        }

        if (!focusSet) {
            root.displayedChild = 1

            // The fields are read and trimmed again, giving the same values as above; an empty
            // phone becomes null. The terms entry is fixed as accepted because the checks above
            // required the checkbox.
            val contact = ShopContact(
                email = secondField.text.toString().trim { it <= ' ' },
                name = thirdField.text.toString().trim { it <= ' ' },
                body = firstField.text.toString().trim { it <= ' ' },
                phone = fourthField.text
                    .toString()
                    .trim { it <= ' ' }
                    .takeIf { it.isNotEmpty() },
                sendCopy = switchCompat.isChecked,
                tos = listOf(ShopContact.Tos(true, "subito", "")),
            )

            // Reaching this point requires a non-null shop, or !! throws on the UI thread.
            subscription = shopDetailRepository
                .contactShop(shop!!.id, contact)
                .subscribeOn(backgroundScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    ::showSuccess,
                    ::handleSaveError,
                )
        }
    }

    /**
     * The mapper turns the throwable into an error type and a string resource. Types 0 to 3 put
     * the message under the message, name, email or phone field; any other type shows a long
     * toast.
     */
    private fun handleSaveError(throwable: Throwable) {
        val error = ShopContactErrorMapper().fromThrowable(throwable)
        val errorType = error.errorType
        val messageId = error.stringRes
        val binding = binding!!
        // The error type tells which form field the message belongs to
        when (errorType) {
            0 -> binding.firstLayout.setErrorRes(messageId)
            1 -> binding.thirdLayout.setErrorRes(messageId)
            2 -> binding.secondLayout.setErrorRes(messageId)
            3 -> binding.fourthLayout.setErrorRes(messageId)
            else -> toastProxy.makeToastFromResource(messageId, Toast.LENGTH_LONG).show()
        }
        // Returning to child 0 shows the form again with the error, so the user can correct it and
        // resubmit.
        binding.root.displayedChild = 0
    }

    private fun showSuccess() {
        val binding = binding!!
        binding.root.displayedChild = 2
    }

    /**
     * Only the first call in a validation pass, when focusSet is false, requests focus and
     * schedules the scroll; every call returns true afterwards.
     */
    private fun focusView(view: View, focusSet: Boolean): Boolean {
        if (!focusSet) {
            view.requestFocus()
            // The 200 ms delay posts the scroll after the current layout work, so the error text
            // and keyboard resize are taken into account.
            binding!!.scrollView.postDelayed(
                { scrollToView(view) },
                200L,
            )
            return true
        }

        return focusSet
    }

    private fun scrollToView(view: View) {
        // Scrolls vertically to the view's top offset within its parent, keeping the horizontal
        // position at 0.
        binding!!.scrollView.smoothScrollTo(0, view.top)
    }
}
