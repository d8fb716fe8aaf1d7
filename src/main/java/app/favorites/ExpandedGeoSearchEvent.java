/*
 * Builds a tracking event for a search and attaches the ad to it, marked with whether the geo
 * search was expanded. The event is built once in the constructor and returned as is by getEvent.
 * Subclasses supply only the event type and the inputs.
 */
package app.favorites;

import ads2.Ad;
import app.search2.SearchEventExtensionsKt;
import app.search2.SearchID;
import app.tracking.event.TrackerEventBase;
import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.ClassifiedAd;
import pulse.converters.AdMapperKt;

import org.jetbrains.annotations.NotNull;

public abstract class ExpandedGeoSearchEvent extends TrackerEventBase {

  @NotNull
  private final TrackerEvent event;

  public ExpandedGeoSearchEvent(EventType type, Ad ad, SearchID searchId, boolean expanded) {
    // The list and string arguments are left empty, so only the type and search ID carry data into
    // the event.
    TrackerEvent event = SearchEventExtensionsKt.createTrackerEvent(type, searchId, java.util.Collections.emptyList(), "");
    ClassifiedAd classifiedAd = AdMapperKt.toClassifiedAd(ad);
    String customField = "expanded_geo_search";
    // The flag is stored under this custom key on the ad object, not on the event itself.
    SearchEventExtensionsKt.setCustomField(classifiedAd, customField, expanded);
    event.object = classifiedAd;
    this.event = event;
  }

  @Override
  @NotNull
  public final BaseRoutableEvent getEvent() {
    return this.event;
  }
}
