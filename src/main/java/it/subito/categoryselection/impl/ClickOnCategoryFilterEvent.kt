/*
 * Builds a click tracking event for choosing a filter, a keyword or the everything option inside a
 * category of a vertical. The view model passes the filter's query string, the keyword text or a
 * fixed label as filter.
 */
package it.subito.categoryselection.impl

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.vertical.api.Vertical
import it.subito.vertical.api.toVerticalSlug
import app.text.slugify
import app.tracking.event.TrackerEventBase

internal class ClickOnCategoryFilterEvent(
  vertical: Vertical,
  categoryId: String,
  categoryName: String,
  filter: String,
): TrackerEventBase() {
  override fun getEvent(): BaseRoutableEvent = event
  private val event: BaseRoutableEvent =
    com.oblera.shared.events.schema.events.TrackerEvent(
      EventType.Click
    ).apply {
      // Only the id passes filter through slugify, while the label keeps the raw text.
      val element = UIElement("marketapp", UIElement.UIType.Homepage, "search-vertical-categories-filters",
        "vertical-${vertical.toVerticalSlug()}-category-${categoryId}-filter-${slugify(filter)}")
      element.elementType = "Button"
      element.label = "Click on Filter $filter from Vertical ${vertical.toVerticalSlug()} Category $categoryName"
      `object` = element
      name = "Click on Vertical Category Filter"
    }
}
