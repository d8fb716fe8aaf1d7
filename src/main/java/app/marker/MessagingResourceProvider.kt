/*
 * Supplies the messaging integration with a background drawable, a height and a style. It picks
 * the secondary variants only when the style string equals "secondary", and the highlighted
 * defaults for anything else, including null. A companion helper blocks on a latch until a
 * subscription completes.
 */
package app.marker

import android.view.ViewGroup
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationProviderResourceProvider
import io.reactivex.disposables.Disposable
import it.subito.R

class MessagingResourceProvider() : MessagingIntegrationProviderResourceProvider {

    /**
     * The variant argument is ignored, so both constructors build the same provider.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    override fun getBackgroundDrawable(style: String?): Int =
        when (style) {
            STYLE_SECONDARY -> R.drawable.bg_white_4dp_rounded_corners_secondary
            else -> R.drawable.bg_white_4dp_rounded_corners
        }

    /**
     * The height is wrap-content whatever the style.
     */
    override fun getHeight(style: String?): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getStyle(s: String?): Int =
        when (s) {
            STYLE_SECONDARY -> R.style.ContactInfo_NotHighlighted
            else -> R.style.ContactInfo_Highlighted
        }

    companion object {
        private const val STYLE_SECONDARY = "secondary"

        @JvmStatic
        fun awaitCompletion(latch: java.util.concurrent.CountDownLatch, disposable: Disposable) {
            // A latch already at zero returns at once without blocking.
            if (latch.count == 0L) return
            try {
                latch.await()
            } catch (ex: InterruptedException) {
                disposable.dispose()
                Thread.currentThread().interrupt()
                throw IllegalStateException("Interrupted while waiting for subscription to complete.", ex)
            }
        }
    }
}
