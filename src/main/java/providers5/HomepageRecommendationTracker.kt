package providers5

import ads2.Ad
import app.tracking.TrackingListener
import app.tracking.event.Tracker2
import com.oblera.shared.events.schema.objects.RecommendationMetadata
import recommendation.tracking.RecommendationKind
import recommendation.tracking.WidgetAdClickEvent
import recommendation.tracking.WidgetImpressionEvent
import recommendation.tracking.WidgetViewableImpressionEvent

/**
 * Every event sent here is tagged with the UserBased kind and the Homepage source, whatever list
 * name is passed.
 */
class HomepageRecommendationTracker(private val tracker: Tracker2) : TrackingListener {

    override fun reportStart(
        transactionId: String,
        listName: String,
        ads: List<Ad>,
    ) {
        // Start of a widget display is recorded as a viewable impression of the whole ad list.
        tracker.track(
            WidgetViewableImpressionEvent(
                ads = ads,
                transactionId = transactionId,
                listId = listName,
                kind = RecommendationKind.UserBased,
                source = RecommendationMetadata.Source.Homepage,
            ),
        )
    }

    override fun reportEnd(
        transactionId: String,
        listName: String,
        ads: List<Ad>,
    ) {
        // End of a widget display is recorded as a plain impression of the same list.
        tracker.track(
            WidgetImpressionEvent(
                ads = ads,
                transactionId = transactionId,
                listId = listName,
                kind = RecommendationKind.UserBased,
                source = RecommendationMetadata.Source.Homepage,
            ),
        )
    }

    override fun reportFailure(
        ad: Ad,
        pos: Int,
        transactionId: String,
        listName: String,
    ) {
        // This callback records a click event for the single ad at pos, not a failure event.
        tracker.track(
            WidgetAdClickEvent(
                ad = ad,
                position = pos,
                transactionId = transactionId,
                listId = listName,
                kind = RecommendationKind.UserBased,
                source = RecommendationMetadata.Source.Homepage,
            ),
        )
    }
}
