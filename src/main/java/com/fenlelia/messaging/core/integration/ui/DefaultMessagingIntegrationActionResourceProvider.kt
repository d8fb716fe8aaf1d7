/*
 * Default look for integration action bubbles: every integration name, including null, gets
 * wrap-content height, the mcBubbleIntegrationAction style and the same background drawable the
 * provider resource provider uses.
 */
package com.fenlelia.messaging.core.integration.ui

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.fenlelia.messaging.core.R
open class DefaultMessagingIntegrationActionResourceProvider : MessagingIntegrationActionResourceProvider {
    override fun getHeight(integrationName: String?): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    @StyleRes
    override fun getStyle(integrationName: String?): Int = R.style.mcBubbleIntegrationAction

    @DrawableRes
    override fun getBackgroundDrawable(integrationName: String?): Int =
        R.drawable.mc_conversation_integration_action_bubble
}
