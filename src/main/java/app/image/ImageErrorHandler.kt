/*
 * Shows a fixed fallback drawable in the held ImageView whenever an ad image fails to load.
 */
package app.image

import android.widget.ImageView
import app.async.AdImageResult

class ImageErrorHandler(
    val imageView: ImageView
) : (AdImageResult, Exception) -> Unit {
    override fun invoke(result: AdImageResult, error: Exception) {
        // Fallback drawable shown when loading fails
        imageView.setImageResource(2131231906)
    }
}
