/*
 * Supplies the size-specific URL string and the request headers for an AdImage, on top of a
 * wrapped ImageUrl-to-InputStream loader.
 */
package app.adimage

import app.imageloader.BaseModelLoader
import com.bumptech.glide.load.model.ModelLoader
import ads2.AdImage
import imagemodel.ImageHeaders
import imagemodel.ImageUrl
import ad.toggles.AdImageAcceptHeaderToggle
import java.io.InputStream

internal class AdImageModelLoader(
    modelLoader: ModelLoader<ImageUrl, InputStream>,
    private val adImageAcceptHeader: AdImageAcceptHeaderToggle,
    private val imageUrlGenerator: ImageUrlGenerator
) : BaseModelLoader<AdImage>(modelLoader) {
    override fun handles(model: AdImage): Boolean = true

    override fun getModelUrl(model: AdImage?): ImageHeaders {
        // The toggle's value is cast to a list and joined with commas, so two entries image/webp
        // and image/jpeg give "image/webp,image/jpeg".
        val acceptHeaderValue = (adImageAcceptHeader.evaluate() as List<*>).joinToString(",")
        return ImageHeaders.Builder().apply { setAcceptHeader(acceptHeaderValue) }.build()
    }

    override fun getUrlString(width: Int, height: Int, model: AdImage?): String {
        // A null model gives an empty string.
        return model?.let { imageUrlGenerator.format(width = width, height = height, adImage = it) }.orEmpty()
    }
}
