package imageloading

import ads2.AdImage
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Loads an ad's picture (its CDN URL) into the view; [onLoaded] runs once it has loaded, not on a failure. */
fun ImageView.loadImage(image: AdImage, onLoaded: () -> Unit) {
    Glide.with(context).load(image.cdnBaseUrl).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onLoaded()
            return false
        }
    }).into(this)
}
