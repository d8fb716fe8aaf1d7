package it.subito.addetail.impl.ui.blocks.description

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import app.addetail.description.AdDescription
import app.contact.ContactMethod
import app.detail.BlockEventWithAction
import it.subito.addetail.impl.R
import it.subito.addetail.impl.ui.support.ComposeBlock
import it.subito.mviarchitecture.api.utils.Inject

class AdDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ComposeBlock(context, attrs, defStyleAttr) {
    init {
        // Every instance gets the same id, R.id.description, so lookups by that id reach this
        // block.
        id = R.id.description
    }

    @Composable
    override fun renderContent() {
        // The description's model comes from the block's view-model factory; a tap on the phone
        // number goes to the block listener as the phone-in-description contact action.
        Inject(tracker) {
            AdDescription(phoneNumberAction = { notifyBlock(BlockEventWithAction(ContactMethod.PhoneDescription)) })
        }
    }
}
