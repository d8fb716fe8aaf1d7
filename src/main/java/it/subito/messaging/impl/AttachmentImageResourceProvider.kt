/*
 * Supplies the drawable resource ids the messaging library uses for attachment states,
 * placeholders and the avatar. All values are fixed resource ids except the avatar placeholder,
 * which is looked up by name once, when the provider is constructed.
 */
package it.subito.messaging.impl

import android.content.Context
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import messaging.MessagingToggle

/**
 * Provides the images the messaging library shows for attachments, placeholders and the avatar.
 */
internal class AttachmentImageResourceProvider(
    messagingToggle: MessagingToggle,
    context: Context,
) : MessagingImageResourceProvider {
    override val attachment = R.drawable.ic_attachment_24dp
    override val attachmentError = com.fenlelia.messaging.core.R.drawable.mc_block_white
    override val brokenAttachment = R.drawable.ic_corpose_no_image_24px
    override val downloadAttachment = R.drawable.ic_corpose_open_in_new_24px
    /**
     * The fallback attachment and both the ad and attachment placeholders below resolve to the
     * same drawable, so changing this icon does not change the other two.
     */
    override val fallbackAttachment = R.drawable.ic_corpose_more_24px
    override val placeHolderAd = R.drawable.ic_corpose_more_24px
    override val placeHolderAttachment = R.drawable.ic_corpose_more_24px
    /**
     * getIdentifier turns the drawable name from the toggle into an id within the app's package
     * and returns 0 when no drawable has that name; the toggle is read only here, so later toggle
     * changes need a new provider.
     */
    override val placeHolderAvatar = context.resources.getIdentifier(
        messagingToggle.evaluate().avatar.resource,
        "drawable",
        context.packageName,
    )
}
