/*
 * Declares how the last-seen widget's ad list is replaced, extended at an index or cleared, and
 * defines two tracker events for that widget: an impression over a list of ads and a click on one
 * ad. Each event builds its TrackerEvent once in init, and routableEvent returns that same object
 * on every call. Both events attach the same recommendation metadata and list name; they differ in
 * event type, object and name.
 */
package app.lastseen

import app.tracking.event.TrackerEventBase
import adinfo.getTypeLabel
import ads2.Ad
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.RecommendationItem
import com.oblera.shared.events.schema.objects.RecommendationList
import com.oblera.shared.events.schema.objects.RecommendationMetadata

interface LastSeenEvents {

    fun setAds(ads: List<Ad>)

    fun insertAd(index: Int, ad: Ad)

    fun clear()

    /**
     * equals and hashCode use only ads and source; the built event is left out since it follows
     * from them.
     */
    class PulseViewEvent(private val ads: List<Ad>, private val source: RecommendationMetadata.Source) : TrackerEventBase() {
        private val event: TrackerEvent

        init {
            // Ranks start at 1: ads [a, b, c] become items ranked 1, 2, 3. A null getTypeLabel()
            // becomes an empty label.
            val impression = RecommendationList(ads.mapIndexed { index, ad ->
                RecommendationItem("example", "classified", ad.getTypeLabel() ?: "").apply {
                    rank = index + 1
                }
            })

            event = TrackerEvent(EventType.View).apply {
                `object` = impression
                recommendation = RecommendationMetadata("example", "last-seen").apply {
                    listName = "lastseenAds:example:examplerecommender"
                    recommendationType = RecommendationMetadata.RecommendationType.TrendingAds
                    // this.source names the metadata's property, and the bare source on the right
                    // is the event's own source.
                    this.source = source
                }
                name = "Impression on Last Seen Widget"
            }
        }

        public override fun routableEvent(): BaseRoutableEvent {
            return event
        }

        override fun toString(): String {
            return "PulseViewEvent(ads=$ads, source=$source)"
        }

        override fun hashCode(): Int {
            var result = ads.hashCode()
            result = 31 * result + source.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is PulseViewEvent) return false;

            if (ads != other.ads) return false
            if (source != other.source) return false

            return true
        }
    }

    /**
     * adPosition is taken as 0-based: position 0 is sent as rank 1, the same numbering
     * PulseViewEvent gives its items.
     */
    class PulseAdClick(private val ad: Ad, private val adPosition: Int, private val source: RecommendationMetadata.Source) : TrackerEventBase() {
        private val event: TrackerEvent

        init {
            val impression = RecommendationItem("example", "classified", ad.getTypeLabel() ?: "").apply {
                rank = adPosition + 1
            }

            // The object is a single RecommendationItem here, not a RecommendationList as in the
            // view event.
            event = TrackerEvent(EventType.Click).apply {
                `object` = impression
                recommendation = RecommendationMetadata("example", "last-seen").apply {
                    listName = "lastseenAds:example:examplerecommender"
                    recommendationType = RecommendationMetadata.RecommendationType.TrendingAds
                    this.source = source
                }
                name = "Click on Last Seen Widget"
            }
        }

        public override fun routableEvent(): BaseRoutableEvent {
            return event
        }

        override fun toString(): String {
            return "PulseAdClick(ad=$ad, adPosition=$adPosition, source=$source)"
        }

        override fun hashCode(): Int {
            var result = ad.hashCode()
            result = 31 * result + adPosition
            result = 31 * result + source.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is PulseAdClick) return false;

            if (ad != other.ad) return false
            if (adPosition != other.adPosition) return false
            if (source != other.source) return false

            return true
        }
    }
}
