/*
 * Builds a view tracking event for a category's filter list within a vertical, created once at
 * construction. The view model sends it after the filters screen is pushed.
 */
package it.subito.categoryselection.impl

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.vertical.api.Vertical
import it.subito.vertical.api.toVerticalSlug
import app.tracking.event.TrackerEventBase

internal class ViewCategoryFiltersEvent(
  vertical: Vertical,
  categoryId: String,
  categoryName: String
): TrackerEventBase() {
  override fun getEvent(): BaseRoutableEvent = event
  private val event: BaseRoutableEvent =
   com.oblera.shared.events.schema.events.TrackerEvent(
     EventType.View
   ).apply {
     // The id places the category id right after the slug, for example view-<slug>-12-filters for
     // category 12, while the label uses the category name.
     `object` = UIElement("marketapp", UIElement.UIType.Page, "homepage-vertical-categories-filters",
       "view-${vertical.toVerticalSlug()}-${categoryId}-filters").apply {
         label = "View ${vertical.toVerticalSlug()} $categoryName filters"
     }
     name = "View Vertical Category Filters"
   }
}
