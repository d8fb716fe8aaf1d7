/*
 * Builds the Glide model loader for AdImage by asking Glide's multi-factory for the existing
 * ImageUrl-to-InputStream loader and wrapping it in AdImageModelLoader with the accept-header
 * toggle and the URL generator.
 */
package app.adimage

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import ads2.AdImage
import imagemodel.ImageModelLoaderFactory
import imagemodel.ImageUrl
import ad.toggles.AdImageAcceptHeaderToggle
import java.io.InputStream

internal class AdImageLoaderFactory(
    private val adImageAcceptHeader: AdImageAcceptHeaderToggle,
    private val imageUrlGenerator: ImageUrlGenerator
) : ImageModelLoaderFactory<AdImage, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AdImage, InputStream> {
        return AdImageModelLoader(multiFactory.build(ImageUrl::class.java, InputStream::class.java), adImageAcceptHeader, imageUrlGenerator)
    }
}
