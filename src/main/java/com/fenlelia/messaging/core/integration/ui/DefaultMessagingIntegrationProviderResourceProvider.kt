/*
 * Default look for integration provider bubbles: every name, including null, gets wrap-content
 * height, the mcBubbleIntegrationProvider style and the same background drawable as action
 * bubbles.
 */
package com.fenlelia.messaging.core.integration.ui

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.fenlelia.messaging.core.R
open class DefaultMessagingIntegrationProviderResourceProvider : MessagingIntegrationProviderResourceProvider {
    override fun getHeight(integrationName: String?): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    @StyleRes
    override fun getStyle(integrationName: String?): Int = R.style.mcBubbleIntegrationProvider

    @DrawableRes
    override fun getBackgroundDrawable(integrationName: String?): Int =
        R.drawable.mc_conversation_integration_action_bubble
}
