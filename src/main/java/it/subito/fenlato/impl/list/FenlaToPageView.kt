/*
 * Tracking page view with page type Other and an optional deep-link URL.
 */
package it.subito.fenlato.impl.list

import app.tracking.events2.PageViewEvent
import com.oblera.shared.events.schema.objects.Page

data class FenlaToPageView(
    private val deepLinkUrl: String?,
) : PageViewEvent(Page.PageType.Other, deepLinkUrl)
