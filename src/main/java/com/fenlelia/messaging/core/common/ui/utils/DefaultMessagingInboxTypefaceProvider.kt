package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import android.graphics.Typeface

/**
 * The default typeface for every partner name; a partner with unread messages is shown in bold.
 */
class DefaultMessagingInboxTypefaceProvider : MessagingInboxTypefaceProvider {

    override fun getHighlightedPartnerTypeFace(context: Context): Typeface? = Typeface.DEFAULT

    override fun getDefaultPartnerTypeFace(context: Context): Typeface? = Typeface.DEFAULT

    override val highlightedPartnerTextStyle: Int = Typeface.BOLD

    override val defaultPartnerTextStyle: Int = Typeface.NORMAL
}
