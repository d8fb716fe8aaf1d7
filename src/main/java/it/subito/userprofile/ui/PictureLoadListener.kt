/*
 * Glide listener that switches a ProfilePictureView between its loaded picture and the user's name
 * text, passing each outcome to the view's companion helpers.
 */
package it.subito.userprofile.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class PictureLoadListener(
    private val view: ProfilePictureView,
    private val userName: String
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        ProfilePictureView.applyInitials(view, userName)
        // Returning false keeps Glide's own failure handling on the target after the name text is
        // shown.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        ProfilePictureView.showProfilePicture(view)
        // Returning false lets Glide put the drawable into the target itself; this listener only
        // toggles visibility.
        return false
    }
}
