/*
 * Puts the loaded drawable into the held ImageView once an ad image loads.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.async.AdImageResult

class ImageSuccessHandler(
    val imageView: ImageView
) : (AdImageResult, Drawable) -> Unit {
    override fun invoke(image: AdImageResult, drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }
}
