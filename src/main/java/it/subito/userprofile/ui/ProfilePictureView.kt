/*
 * Avatar view that shows either a circular picture loaded with Glide or the user's name as text.
 * loadPicture chooses between them: it starts a load only when the toggle is on and a non-empty
 * URL is given, and otherwise shows the text at once. When a load finishes, PictureLoadListener
 * reports back through the companion helpers, which switch visibility between the image view and
 * the text view.
 */
package it.subito.userprofile.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import databinding.ProfilePictureViewBinding
import feature.toggles.FeatureFlags
import binding.bind
import it.subito.common.ui.widget.CactusTextView
import di.factories.ProfilePictureToggle
import app.ui3.hide
import app.ui3.setVisibleOrGone
import app.ui3.show

class ProfilePictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is lateinit, so it must be assigned before loadPicture runs, or reading it throws.
     */
    lateinit var profilePictureEnabled: ProfilePictureToggle

    private val binding =
        ProfilePictureViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        bind(this)
    }

    fun loadPicture(userName: String, pictureUrl: String?) {
        // A null URL and an empty URL both take the text path.
        if (FeatureFlags.isEnabled(profilePictureEnabled) && pictureUrl?.isNotEmpty() == true) {
            // Target size of the loaded picture
            val bigSize = resources.getDimensionPixelSize(2131166829)
            Glide.with(this)
                .load(pictureUrl)
                .transition(DrawableTransitionOptions().apply {
                    // Cross-fades the new picture in over 300 ms.
                    crossFade(DrawableCrossFadeFactory.Builder(300).build())
                })
                .circleCrop()
                .override(bigSize, bigSize)
                .listener(PictureLoadListener(this, userName))
                .into(binding.userProfilePicture)
        } else {
            showInitials(userName)
        }
    }

    fun setSubheadStyle(subhead: Boolean) {
        val style = if (subhead) CactusTextView.TextStyle.SUBHEAD1 else CactusTextView.TextStyle.HEADLINE6
        binding.userInfoInitialTextView.setTextStyle(style)
    }

    private fun showInitials(userName: String) {
        with(binding) {
            // The image view stays visible only when the name is empty, so an empty name never
            // hides both views; "" shows the image view and hides the text.
            userProfilePicture.setVisibleOrGone(userName.isEmpty(), false)
            userInfoInitialTextView.apply {
                text = userName
                setVisibleOrGone(userName.isNotEmpty(), false)
            }
        }
    }

    companion object {
        /**
         * These helpers let PictureLoadListener reach the private showInitials and binding from
         * outside the class.
         */
        fun applyInitials(view: ProfilePictureView, userName: String) = with(view) {
            showInitials(userName)
        }

        fun showProfilePicture(view: ProfilePictureView) = with(view) {
            binding.userInfoInitialTextView.hide(false)
            binding.userProfilePicture.show(false)
        }
    }
}
