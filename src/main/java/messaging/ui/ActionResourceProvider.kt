/*
 * Maps a messaging action id to a button style and a background. Only "secondary" gets the
 * secondary resources; any other value, including null, falls back to primary. Height is
 * WRAP_CONTENT for every id.
 */
package messaging.ui

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationActionResourceProvider

class ActionResourceProvider : MessagingIntegrationActionResourceProvider {

    @StyleRes
    override fun getStyle(actionId: String?) = when (actionId) {
        "secondary" -> R.style.Messaging_Brand_Buttons_Secondary
        else -> R.style.Messaging_Brand_Buttons_Primary
    }

    @DrawableRes
    override fun getBackgroundDrawable(actionId: String?) = when (actionId) {
        "secondary" -> R.drawable.states_background_secondary
        else -> R.drawable.states_background_primary
    }

    override fun getHeight(actionId: String?) = WRAP_CONTENT
}
