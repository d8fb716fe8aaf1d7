/*
 * Builds the ImageView hosted by AdInfoCell: centre-cropped, showing the category's placeholder,
 * with the ad image bound through ImageBinder. As a (Context) -> ImageView function, an instance
 * can be passed directly as an AndroidView factory.
 */
package app.adinfo

import android.content.Context
import android.widget.ImageView
import ads2.AdImage
import imaging.ImageBinder
import placeholder.PlaceholderResolver

class ImageViewFactory(
    val imageSource: AdImage,
    val categoryId: String,
) : (Context) -> ImageView {
    override fun invoke(context: Context): ImageView {
        val viewToReturn = ImageView(context)
        viewToReturn.scaleType = ImageView.ScaleType.CENTER_CROP
        val placeholder = PlaceholderResolver.getCategoryPlaceholder(
            context,
            categoryId,
        )
        ImageBinder.bind(
            viewToReturn,
            imageSource,
            placeholder,
        )
        return viewToReturn
    }
}
