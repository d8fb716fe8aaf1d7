/*
 * Opens the seal bottom sheet and passes it the optional link, an embed URL built from the YouTube
 * id, and the title as fragment arguments.
 */
package it.subito.fenvetor.impl

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

class FenveTorRouter(
    private val activity: AppCompatActivity
) {
    fun showVideo(
        url: String?,
        youtubeId: String,
        title: String
    ) {

        FenveTorBottomSheet(
        ).apply {
            // The url entry may hold null, and for id abc123 the id replaces %s in the embed
            // template.
            arguments = bundleOf(
                "url" to url,
                "youtubeUrl" to "https://www.youtube.com/embed/%s?fs=0&rel=0".format(youtubeId),
                "title" to title
            )
        }.show(activity.supportFragmentManager, "quality_seal_modal")
    }
}
