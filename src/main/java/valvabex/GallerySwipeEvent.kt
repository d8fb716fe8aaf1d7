/*
 * Builds a swipe engagement event for an ad's image gallery in search results and wraps it as a
 * search engagement. A UIElement describing the ad and the image position goes into an
 * EngagementEvent. That event gets the action, the listing page, a name for the swipe direction
 * and the View intent. SearchEngagementEvent.Builder then adds the search id and rank.
 */
package valvabex

import app.search2.SearchEngagementEvent
import app.search2.SearchID
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.ad.ui.baseview.CarouselView.Sides

class GallerySwipeEvent(searchId: SearchID,
                        adId: String,
                        adTitle: String,
                        adUrl: String,
                        currentPosition: Int,
                        imageIndex: Int,
                        imageCount: Int,
                        swipeGestureDirection: Sides.Side) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    private val event = UIElement("acmeads",
            UIElement.UIType.Classified,
            adId,
            "ad_gallery").also { element ->
        val indexFromOne = imageIndex +1
        element.customFields = hashMapOf<String, Any>("image_no" to indexFromOne,
                "tot_images" to imageCount)
        element.name = adTitle
        element.url = adUrl
    }
            .let {
                EngagementEvent(it)
            }.let {
                it.action = EngagementEvent.Action.Swipe
                it.page = Page("acmeads", "page", Page.PageType.Listing.toString())
                        .apply { pageType = Page.PageType.Listing }
                // A left swipe is named as next and a right swipe as previous. This when must
                // cover every Side to compile as an expression.
                it.name = when (swipeGestureDirection) {
                    Sides.Side.LEFT -> "Ad Gallery Next"
                    Sides.Side.RIGHT -> "Ad Gallery Previous"
                }
                // also hands back the same EngagementEvent, so the next let receives the event and
                // not the Unit of an assignment.
                it.also { event -> event.intent = EventType.View }
            }.let {
                // rank is one-based: currentPosition 0 gives rank 1.
                SearchEngagementEvent.Builder.create(
                        engagementEvent = it,
                        searchId = searchId.value.toString(),
                        rank = currentPosition+1
                )
            }

}
