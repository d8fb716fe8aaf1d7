package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.fenlelia.messaging.core.common.ui.utils.views.ExpanderAnimationHelper

/** The banner of a conversation alert, on top of the messages; it slides in and out. */
class ConversationAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Shows the banner; onShown runs once it is fully expanded. */
    fun expand(onShown: () -> Unit) {
        ExpanderAnimationHelper.expand(this, onShown)
    }

    fun collapse() {
        ExpanderAnimationHelper.collapse(this)
    }
}
