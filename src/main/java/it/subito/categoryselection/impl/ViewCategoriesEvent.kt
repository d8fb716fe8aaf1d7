/*
 * Builds a view tracking event for a vertical's category list, created once at construction. The
 * view model sends it after popping back from a filters screen.
 */
package it.subito.categoryselection.impl

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.vertical.api.Vertical
import it.subito.vertical.api.toVerticalSlug
import app.tracking.event.TrackerEventBase

internal class ViewCategoriesEvent(vertical: Vertical): TrackerEventBase() {
  override fun getEvent(): BaseRoutableEvent = event
  private val event: BaseRoutableEvent =
    com.oblera.shared.events.schema.events.TrackerEvent(
      EventType.View
    ).apply {
      // Unlike the click events, this element is a Page and sets no elementType. Its id is
      // view-<slug>-categories.
      `object` = UIElement("marketapp", UIElement.UIType.Page, "homepage-vertical-categories",
        "view-${vertical.toVerticalSlug()}-categories").apply {
          label = "View ${vertical.toVerticalSlug()} categories"
      }
      name = "View Vertical Category"
    }
}
