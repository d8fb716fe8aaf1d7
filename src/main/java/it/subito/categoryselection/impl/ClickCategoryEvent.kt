/*
 * Builds a click tracking event for choosing a category in a vertical. The payload is created once
 * when the object is constructed, and getEvent returns that same instance.
 */
package it.subito.categoryselection.impl

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.vertical.api.Vertical
import it.subito.vertical.api.toVerticalSlug
import app.tracking.event.TrackerEventBase

internal class ClickCategoryEvent(vertical: Vertical, categoryId: String, categoryName: String):
        TrackerEventBase() {
  override fun getEvent(): BaseRoutableEvent = event
  private val event: BaseRoutableEvent =
          com.oblera.shared.events.schema.events.TrackerEvent(
                  EventType.Click
          ).apply {
            // The id combines the slug with the raw category id, so category id 12 gives
            // vertical-<slug>-category-12. The readable label uses the category name instead.
            `object` = UIElement("marketapp", UIElement.UIType.Homepage, "search-vertical-categories",
                    "vertical-${vertical.toVerticalSlug()}-category-${categoryId}").apply {
                elementType = "Button"
              label = "Click on Category $categoryName from Vertical ${vertical.toVerticalSlug()}"
            }
            name = "Click on Vertical Category"
          }
}
