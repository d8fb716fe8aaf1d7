/*
 * Shows clipboard feedback and writes to the clipboard. showMessage places the text on the primary
 * clip with the label "text". showMessageAt loads a string resource and shows it only when
 * apiLevel is at most S_V2; on higher levels it shows nothing. With an anchor view the message is
 * a centered, medium, positive snackbar with an icon; without one it is a toast.
 */
package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.view.View
import app.messages.MessageDisplay
import resources.ResourcesProvider
import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.NotificationSnackbar
import it.subito.common.ui.widget.SnackbarFactory2
import it.subito.common.ui.widget.ToastFactory

class ClipboardNotifier internal constructor(private val manager: ClipboardManager,
                                             private val resourcesProvider: ResourcesProvider,
                                             private val snackbarProxy: SnackbarFactory2<NotificationSnackbar>,
                                             private val toastProxy: ToastFactory,
                                             private val apiLevel: Int) : MessageDisplay {

    override fun showMessageAt(anchorView: View?, id: Int) {
        var text: String? = resourcesProvider.getString(id)
        // apiLevel comes from the constructor rather than Build, so the check follows whatever
        // value was injected.
        if (apiLevel <= Build.VERSION_CODES.S_V2) {
            if (text.isNullOrBlank()) {
                // A null or blank resource string is replaced by a fallback resource so the
                // message is never empty.
                text = resourcesProvider.getString(2132017935)
            }

            // The anchor decides the form: a snackbar needs a view to attach to, so a null anchor
            // falls back to a toast.
            if (anchorView != null) {
                (snackbarProxy.createSnackbar(-1, text, anchorView) as NotificationSnackbar).apply {
                    setSize(CactusNotificationView.Size.MEDIUM)
                    setType(CactusNotificationView.Type.POSITIVE)
                    setIcon(2131231737)
                    setAlignment(CactusNotificationView.Alignment.CENTERED)
                    show()
                }
            } else {
                toastProxy.makeToastFromText(text).show()
            }
        }
    }

    override fun showMessage(text: String) {
        manager.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
