/*
 * Shows a yes/no dialog that names the advertiser, and on yes reveals the phone number of the
 * ListingAd decoded from the arguments. The positive click tracks the event, hides the dialog,
 * shows progress and fetches the number in a coroutine tied to the fragment's lifecycle. On
 * success it opens the dialer or, if no dialer starts, shows the number through the message
 * display. On failure it hides progress, asks the retrieving view to dismiss or retry, and then
 * dismisses the dialog. Dependencies are injected in onAttach.
 */
package it.subito.search.impl.contact

import valvabex.PhoneCallClickEvent
import ads2.ListingAd
import ads2.decodePayload
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.ui3.lazyNone
import injection.FragmentInjector
import it.subito.zalroren.api.phone.PhoneNumberRetrieveException
import it.subito.zalroren.impl.phone.PhoneNumberRetrievingViewImpl
import it.subito.zalroren.impl.phone.RetrievePhoneNumberFromAdUseCaseImpl
import it.subito.search.impl.R
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.logging.Logs
import app.messages.MessageDisplay
import app.tracking.event.Tracker2

/**
 * Asks whether to reveal an ad's phone number. It expects the ListingAd's payload under
 * "listing_ad" in its arguments.
 */
internal class ContactAdvertiserDialog : DialogFragment() {

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var retrievePhoneNumberFromAdUseCase: RetrievePhoneNumberFromAdUseCaseImpl

    @Inject
    lateinit var phoneNumberRetrievingView: PhoneNumberRetrievingViewImpl

    @Inject
    lateinit var clipboard: MessageDisplay

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every lateinit field is set before any later
        // callback reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    /**
     * Both buttons get null listeners here. The positive listener is replaced in onResume, so a
     * yes click no longer closes the dialog by itself, while no keeps the default dismissal.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(getString(R.string.search_phone_number_dialog_message, phoneNumberState.advertiserName))
        .setPositiveButton(R.string.search_phone_number_dialog_yes, null)
        .setNegativeButton(R.string.search_phone_number_dialog_no, null)
        .create()

    /**
     * AlertDialog buttons exist only once the dialog has been shown, which the dialog fragment
     * does before resume, so the listener is attached here and set again on every resume.
     */
    override fun onResume() {
        super.onResume()
        (dialog as? AlertDialog)?.let { alertDialog ->
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
                tracker.track(PhoneCallClickEvent(phoneNumberState))
                // Hiding rather than dismissing keeps the fragment and its lifecycleScope alive
                // while the number is fetched.
                alertDialog.hide()
                phoneNumberRetrievingView.showProgress()
                lifecycleScope.launch {
                    try {
                        val phoneNumber = retrievePhoneNumberFromAdUseCase.execute(phoneNumberState)
                        phoneNumberRetrievingView.onHide()
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                        // Without a dialer the number is copied to the clipboard instead
                        if (runCatching { startActivity(intent) }.isFailure) {
                            clipboard.showMessage(phoneNumber)
                            clipboard.showMessageAt(
                                activity?.window?.decorView,
                                R.string.search_phone_number_automobile_tooltip
                            )
                        }
                        dismiss()
                    } catch (e: Throwable) {
                        // Cancellation is rethrown so a destroyed fragment stops the coroutine
                        // instead of being treated as a retrieval failure.
                        if (e is CancellationException) throw e
                        // Only unexpected errors are logged. PhoneNumberRetrieveException subtypes
                        // go straight to the view handling below.
                        if (e !is PhoneNumberRetrieveException) {
                            Logs.forest.logError(e)
                        }
                        phoneNumberRetrievingView.onHide()
                        // Only NoConnectivity leads to onDismiss. Any other error, including
                        // unlogged unexpected ones, leads to onRetry.
                        if (e is PhoneNumberRetrieveException.NoConnectivity) {
                            phoneNumberRetrievingView.onDismiss()
                        } else {
                            phoneNumberRetrievingView.onRetry()
                        }
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Arguments are read on first use. A missing argument fails in requireNotNull.
     */
    private val phoneNumberState: ListingAd by lazyNone {
        // The first read is in onCreateDialog, so a missing "listing_ad" byte array fails as soon
        // as the dialog is built.
        requireNotNull(arguments?.getByteArray("listing_ad")) { "cannot create ContactAdvertiserDialog without ListingAd" }
            .decodePayload()
    }

}
