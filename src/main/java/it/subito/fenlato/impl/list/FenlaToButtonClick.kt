/*
 * Builds the click tracking event for the follow button on the favourite_sellers page. The labels
 * come from the button state passed in, which is read when the click happens.
 */
package it.subito.fenlato.impl.list

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase
import it.subito.fenlato.ui.CyleRenButton

data class FenlaToButtonClick(
    val currentState: CyleRenButton.ButtonState
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * The event is built once, when the object is constructed. OFF yields "follow-user" and "Click
     * on Follow User"; any other state yields the unfollow labels.
     */
    private val event: BaseRoutableEvent = TrackerEvent(EventType.Click).apply {
        `object` = UIElement(
            "acme",
            UIElement.UIType.Button,
            "button",
            if (currentState == CyleRenButton.ButtonState.OFF) "follow-user" else "unfollow-user",
            )
        page = Page("acme", "page", "favourite_sellers").apply {
            pageType = Page.PageType.Other
            pageName = "Followed Users Section"
        }
        name = if (currentState == CyleRenButton.ButtonState.OFF) {
            "Click on Follow User"
        } else {
            "Click on Unfollow User"
        }
    }
}
