/*
 * Turns listener callbacks from the homepage recommendation widget into tracking events and sends
 * them through Tracker2. Each event is marked as user-based and as coming from the homepage.
 * reportStart sends a viewable impression, reportEnd a plain impression, and reportFailure an ad
 * click event that includes the position it is given.
 */
package providers5

import ads2.Ad
import app.tracking.TrackingListener
import app.tracking.event.Tracker2
import com.oblera.shared.events.schema.objects.RecommendationMetadata
import recommendation.tracking.RecommendationKind
import recommendation.tracking.WidgetAdClick
import recommendation.tracking.WidgetImpression
import recommendation.tracking.WidgetViewableImpression

class HomepageRecommendationTracker(private val tracker: Tracker2) : TrackingListener {

    override fun reportStart(
        transactionId: String,
        listName: String,
        ads: List<Ad>,
    ) {
        // A single event carries the whole list of ads; there is not one event per ad.
        tracker.track(
            WidgetViewableImpression(
                ads = ads,
                transactionId = transactionId,
                listName = listName,
                recommendationType = RecommendationKind.UserBased,
                source = RecommendationMetadata.Source.Homepage,
            ),
        )
    }

    override fun reportEnd(
        transactionId: String,
        listName: String,
        ads: List<Ad>,
    ) {
        // This event has the same fields as the one in reportStart; only the event class differs.
        tracker.track(
            WidgetImpression(
                ads = ads,
                transactionId = transactionId,
                listName = listName,
                recommendationType = RecommendationKind.UserBased,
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
        // Unlike the other two events, this one names a single ad and its position, and pos is
        // passed through without any range check here.
        tracker.track(
            WidgetAdClick(
                ad = ad,
                adPosition = pos,
                transactionId = transactionId,
                listName = listName,
                recommendationType = RecommendationKind.UserBased,
                source = RecommendationMetadata.Source.Homepage,
            ),
        )
    }
}
