/*
 * Builds the Intent that opens FullscreenGalleryActivity. Images, adv info and category are
 * encoded as JSON strings with the default Json instance, while position, placeholder and urn go
 * in as plain extras. Null optional arguments are left out, so the activity must treat their keys
 * as possibly absent.
 */
package it.subito.mellatec.impl.fullscreen

import ads2.Category2
import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import ad.navigation.AdIntentFactory
import ad.navigation.FullscreenGalleryAdvInfo
import ad.navigation.GalleryImage

internal class MellaTecRouterImpl(
    private val context: Context
) : AdIntentFactory {

    override fun createIntent(
        images: ArrayList<GalleryImage>,
        position: Int,
        advInfo: FullscreenGalleryAdvInfo?,
        @DrawableRes placeholderRes: Int,
        urn: String?,
        category: Category2?
    ): Intent {
        val intent = Intent(context, FullscreenGalleryActivity::class.java)
        intent.putExtra(
            "intent.arg.images",
            Json.encodeToString(ListSerializer(GalleryImage.serializer()), images)
        )
        intent.putExtra("intent.arg.position", position)
        if (advInfo != null) {
            intent.putExtra(
                "intent.arg.adv-info",
                Json.encodeToString(FullscreenGalleryAdvInfo.serializer(), advInfo)
            )
        }
        // The placeholder is always added, because it is a non-null resource id here.
        intent.putExtra("intent.arg.placeholder", placeholderRes)
        if (urn != null) {
            intent.putExtra("arg.urn", urn)
        }
        if (category != null) {
            intent.putExtra("arg.category", Json.encodeToString(Category2.serializer(), category))
        }
        return intent
    }
}
