package com.fenlelia.messaging.core.conversation.ui.renderers

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.model.ConversationFooterModel
import com.fenlelia.messaging.core.conversation.ui.presenters.FooterPresenter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

/**
 * Footer holder showing a looping typing animation and an optional avatar.
 */
internal class TypingIndicatorFooterRenderer(
    internal val rootView: View,
    private val uiOptions: MessagingImageResourceProvider,
    private val requestManager: RequestManager,
    private val messageClickListener: MessageClickListener,
    presenterFactory: (FooterPresenter.Ui) -> FooterPresenter
) : RendererViewHolder<ConversationFooterModel>(rootView), FooterPresenter.Ui {

    private val avatar = rootView.findViewById<ImageView>(R.id.mc_typing_view_avatar)!!
    val footerPresenter: FooterPresenter = presenterFactory(this)

    init {
        val animatedImageView =
            rootView.findViewById<ImageView>(R.id.mc_typing_indicator_view)!!
        val drawable = animatedImageView.drawable
        // Throws ClassCastException unless the layout's drawable implements Animatable2.
        val animatable = drawable as Animatable2
        animatable.start()
        // Restart the typing animation each time it ends so it loops
        animatable.registerAnimationCallback(
            object : Animatable2.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable) {
                    // Posting the restart defers it until after the end callback has returned,
                    // rather than calling start from inside the callback.
                    rootView.post(Runnable { animatable.start() })
                }
            }
        )
    }

    override fun initialise(item: ConversationFooterModel) {
        // Re-registered on every bind. Taps on the footer go to the shared message click listener.
        rootView.setOnClickListener { messageClickListener.onMessageClicked() }
        footerPresenter.render(item)
    }

    override fun displayAvatar(hasTrustSignals: Boolean) {
        avatar.setVisibility(if (hasTrustSignals) View.VISIBLE else View.GONE)
    }

    override fun setAvatarUrl(avatarUrl: String?) {
        // Clears any pending load before choosing remote or placeholder, so an older request
        // cannot overwrite the result.
        requestManager.clear(avatar)
        // A null or blank URL makes no request and shows the placeholder directly.
        if (avatarUrl != null && avatarUrl.isNotBlank()) {
            setRemoteAvatar(uiOptions.placeHolderAvatar, avatarUrl)
        } else {
            avatar.setImageResource(uiOptions.placeHolderAvatar)
        }
    }

    private fun setRemoteAvatar(placeholderRes: Int, userImageUrl: String?) {
        requestManager
            .asBitmap()
            .load(userImageUrl)
            .apply(
                RequestOptions().placeholder(placeholderRes)
            )
            .into(avatar)
    }
}
