package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.View
import com.fenlelia.trust.feedback.output.privatelisting.textinput.TrustSendTextView
import io.didomi.sdk.j6_2
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import io.didomi.sdk.w0_2
import it.subito.adin.legacy.impl.widget.solranor.ItemShipment
import it.subito.shops.impl.detail.ShopResultsFragment

// Click listener shared by several views; [action] selects which handler runs on [target]
class SwitchingClickListener(
    private val target: Any,
    private val action: Int,
) : View.OnClickListener {

    /**
     * action selects both the handler and the cast for target. If target is not of the expected
     * type, a ClassCastException is thrown. Any value outside 0 to 4 falls to the last branch.
     */
    override fun onClick(v: View) {
        when (action) {
            // Passes the clicked view to the renderer's content-click handler.
            0 -> AbstractMessageRenderer.onContentClick(target as AbstractMessageRenderer<*>, v)
            1 -> {
                val style = TrustSendTextView.DEFAULT_STYLE
                target as TrustSendTextView
                throw IllegalStateException("The view was not setup, use TrustSendTextView.setup()")
            }
            2 -> j6_2.b(target as DidomiTVSwitch, v)
            3 -> w0_2.z1(target as w0_2, v)
            // Ignores the clicked view and acts only on target.
            4 -> ItemShipment.resetSelection(target as ItemShipment)
            else -> (target as ShopResultsFragment).openShopProfile()
        }
    }
}
