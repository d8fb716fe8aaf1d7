/*
 * Shows feedback while a phone number is retrieved in an Activity: a loading dialog that appears
 * only if retrieval outlasts a short wait, an error snackbar, and an error dialog for onRetry.
 * showProgress launches on the default dispatcher under one shared SupervisorJob, waits, then
 * switches to the main dispatcher to show the dialog. onHide cancels that pending launch and
 * dismisses any dialog already shown. onStop only cancels the pending launch.
 */
package it.subito.zalroren.impl.phone

import android.app.Activity
import android.app.ProgressDialog
import android.view.View
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import it.subito.zalroren.impl.R.string
import it.subito.common.ui.widget.SnackbarFactory2
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lifecycle4.Listener
import phonenumber.PhoneNumberRetrievingListener

class PhoneNumberRetrievingViewImpl(
    private val activity: Activity,
    private val snackbarProxy: SnackbarFactory2<Snackbar>,
    private val contextProvider: DispatcherProvider,
) : PhoneNumberRetrievingListener,
    Listener,
    CoroutineScope {

    /**
     * Set only from the main-dispatcher block in showProgress and cleared in onHide.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Shared by every launch; onHide and onStop cancel only its children, so later showProgress
     * calls on this instance still run their body.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = contextProvider.defaultDispatcher + job

    override fun showProgress() {
        val msg = activity.getString(string.adreplymvi_phone_number_dialog_loading)
        launch {
            // With 1500 ms, an onHide or onStop call within 1.5 s cancels the delay, so no dialog
            // ever appears for quick lookups.
            val coroutineDelayTime = 1500L
            // initially we wait a few
            delay(coroutineDelayTime)
            if (isActive) {
                // if the retrieving operation still goes on, a dialog is shown to show to the user
                // we are working to fulfill his request
                withContext(contextProvider.mainDispatcher) {
                    // The dialog is indeterminate and not cancelable, so the user cannot dismiss
                    // it, and only onHide removes it.
                    progressDialog = ProgressDialog.show(activity, null, msg, true, false)
                }
            }
        }
    }

    override fun onHide() {
        job.cancelChildren()
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onDismiss() {
        // Anchored to the Activity's content root view, which is asserted non-null.
        val snackbar = snackbarProxy.makeSnackbar(
            activity.findViewById<View>(android.R.id.content)!!,
            string.adreplymvi_phone_number_snackbar_error_message,
            Snackbar.LENGTH_LONG,
        )
        snackbar.show()
    }

    @MainThread
    override fun onStart() {
        // no-op
    }

    override fun onStop() {
        job.cancelChildren()
    }

    override fun onRetry() {
        // A null listener on OK means the button only closes the dialog.
        AlertDialog.Builder(activity)
            .setTitle(string.adreplymvi_phone_number_dialog_error_title)
            .setMessage(string.adreplymvi_phone_number_dialog_error_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
