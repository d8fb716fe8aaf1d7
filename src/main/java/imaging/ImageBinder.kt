package imaging

import ads2.AdImage
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.load

/** Loads an ad's picture (its CDN image at the automatic rule) into an image view, showing [placeholder] until then and on failure. */
object ImageBinder {

    @JvmStatic
    fun bind(view: ImageView, image: AdImage, @DrawableRes placeholder: Int) {
        view.load("${image.cdnBaseUrl}?rule=images-auto") {
            placeholder(placeholder)
            error(placeholder)
        }
    }

    /** Loads an ad's picture into an image view; [onError] runs when it can't be shown. */
    @JvmStatic
    fun bind(view: ImageView, image: AdImage, onError: () -> Unit) {
        view.load("${image.cdnBaseUrl}?rule=images-auto") { listener(onError = { _, _ -> onError() }) }
    }
}
