/*
 * Builds a click tracking event for the back button on a vertical's category screen. The event is
 * created once at construction from the vertical's slug and returned by getEvent.
 */
package it.subito.categoryselection.impl

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.vertical.api.Vertical
import it.subito.vertical.api.toVerticalSlug
import app.tracking.event.TrackerEventBase

internal class ClickBackEvent(vertical: Vertical): TrackerEventBase() {
  override fun getEvent(): BaseRoutableEvent = event
  private val event: BaseRoutableEvent =
    com.oblera.shared.events.schema.events.TrackerEvent(
      EventType.Click
    ).apply {
      // The element id embeds the slug, for example vertical-<slug>-back, and the label repeats
      // it.
      `object` = UIElement("marketapp", UIElement.UIType.Homepage, "search-vertical-categories",
        "vertical-${vertical.toVerticalSlug()}-back").apply {
          elementType = "Button"
          label = "Click on Back from Vertical ${vertical.toVerticalSlug()}"
      }
      name = "Click on Back Vertical Category"
    }
}
