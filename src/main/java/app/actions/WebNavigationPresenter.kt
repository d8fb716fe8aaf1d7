/*
 * Connects a web navigation dialog to its collaborators. It loads the url with callback parameters
 * appended, shows page titles unless locked, and sends each navigation either to dismissal or to
 * the listener. It also handles file choosing behind a storage permission check. Three fields keep
 * state between calls: pendingUri is stored by setPendingUri and used up by the next loadUrl,
 * titleLocked stops both title updates and alert detection, and alertShown decides whether closing
 * dismisses at once or asks for confirmation first.
 */
package app.actions

import android.Manifest
import android.net.Uri
import android.webkit.ValueCallback
import app.storage.Listener
import it.subito.adinweb.impl.WebNavigationDialogFragment
import webview.callback.CallbackUrlMatcher
import webview.callback.StoragePermissionChecker
import webview.callback.UrlIdentifierMatcher
import webnavigation.WebNavigationView

/**
 * Callers drive this presenter through its methods; every view call casts view to
 * WebNavigationDialogFragment, so any other WebNavigationView fails with ClassCastException.
 */
class WebNavigationPresenter(
    private val permissionChecker: StoragePermissionChecker,
    private val url: String,
    private val callbackManager: CallbackUrlMatcher,
    private val cookieRepository: Listener,
    private val webFlowAlertManager: UrlIdentifierMatcher,
    private val view: WebNavigationView
) {

    /**
     * Uri saved for a later loadUrl call; null means nothing is waiting.
     */
    private var pendingUri: String? = null
    private var titleLocked = false
    private var alertShown = false

    /**
     * Delivers the given uri, or the saved pendingUri when uri is null, then clears the saved one;
     * e.g. setPendingUri("a") then loadUrl(null) delivers "a", and a second loadUrl(null) delivers
     * nothing.
     */
    fun loadUrl(uri: String?) {
        if (uri != null) {
            (view as WebNavigationDialogFragment).deliverFileResult(uri)
        } else if (pendingUri != null) {
            (view as WebNavigationDialogFragment).deliverFileResult(pendingUri!!)
        }
        pendingUri = null
    }

    /**
     * After an alert url has been seen, closing notifies the listener with onCancel and dismisses
     * directly; before that, the view is asked to show a confirmation dialog instead.
     */
    fun onClose() {
        if (alertShown) {
            cookieRepository.onCancel()
            (view as WebNavigationDialogFragment).dismiss()
        } else {
            (view as WebNavigationDialogFragment).showConfirmDialog()
        }
    }

    /**
     * A url that matches the callback matcher ends the flow by dismissing; any other url goes to
     * the listener through onSelected.
     */
    fun onUrlNavigation(url: String) {
        if (callbackManager.matchesUrl(url)) {
            (view as WebNavigationDialogFragment).dismiss()
        } else {
            cookieRepository.onSelected(url)
        }
    }

    fun showPageTitle() {
        // The view loads the constructor url with callback parameters appended, never the raw url.
        val callbackUrl = callbackManager.appendCallbackParams(url)
        (view as WebNavigationDialogFragment).loadUrl(callbackUrl)
    }

    fun lockTitle() {
        titleLocked = true
    }

    /**
     * Titles are ignored once lockTitle has run, and nothing in this class resets the lock.
     */
    fun onReceivedTitle(title: String) {
        if (!titleLocked) {
            (view as WebNavigationDialogFragment).setTitle(title)
        }
    }

    fun setPendingUri(uri: String) {
        pendingUri = uri
    }

    fun clearPendingUri() {
        pendingUri = null
    }

    fun openFileChooser(callback: ValueCallback<Array<Uri>>?) {
        // The callback receives null at once, before the permission check, so it is answered on
        // every call whatever happens next.
        callback?.onReceiveValue(null)
        val writePermissionGranted = permissionChecker.hasStoragePermission()
        // Without storage permission, WRITE_EXTERNAL_STORAGE is requested, and the chooser opens
        // only when onPermissionGranted is called later.
        if (writePermissionGranted) {
            (view as WebNavigationDialogFragment).openImageChooser()
        } else {
            (view as WebNavigationDialogFragment).requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                WRITE_PERMISSION_REQUEST
            )
        }
    }

    fun onPermissionGranted() {
        (view as WebNavigationDialogFragment).openImageChooser()
    }

    fun updateAlertState(url: String) {
        // Detection stops after the first match or after lockTitle; once alertShown is true it
        // stays true, so later urls cannot reset it.
        if (!alertShown && !titleLocked) {
            alertShown = webFlowAlertManager.matchesAnyIdentifier(url)
        }
    }

    /**
     * Same effect as onClose with alertShown true, but it skips the flag check.
     */
    fun clearCookiesAndDismiss() {
        cookieRepository.onCancel()
        (view as WebNavigationDialogFragment).dismiss()
    }

    private companion object {
        const val WRITE_PERMISSION_REQUEST = 123
    }
}
