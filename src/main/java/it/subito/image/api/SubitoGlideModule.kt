/*
 * Registers a Glide loader that turns AdImage models into InputStreams, built by
 * AdImageLoaderFactory from an accept-header toggle and an image URL generator. Both are taken
 * from the application context when it implements AsyncDependencies. The append reads both fields,
 * so they must be set by then.
 */
package it.subito.image.api

import com.bumptech.glide.module.AppGlideModule
import ad.toggles.AdImageAcceptHeaderToggle
import ads2.AdImage
import app.adimage.AdImageLoaderFactory
import app.adimage.AdImageUrlGenerator
import app.async.AsyncDependencies
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import java.io.InputStream

class SubitoGlideModule : AppGlideModule() {

    lateinit var adImageAcceptHeader: AdImageAcceptHeaderToggle

    lateinit var cdnBaseUrlImageUrlGenerator: AdImageUrlGenerator

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The safe cast gives null when the application does not implement AsyncDependencies, and
        // then the fields keep whatever value they already have.
        val asyncApp = context.applicationContext as? AsyncDependencies
        if (asyncApp != null) {
            adImageAcceptHeader = asyncApp.navigator
            cdnBaseUrlImageUrlGenerator = asyncApp.analytics
        }

        // append places this loader after any loaders already registered for the AdImage to
        // InputStream pair.
        registry.append(
            AdImage::class.java,
            InputStream::class.java,
            AdImageLoaderFactory(
                adImageAcceptHeader,
                cdnBaseUrlImageUrlGenerator
            )
        )
    }
}
