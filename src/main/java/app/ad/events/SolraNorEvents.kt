package app.ad.events

import io.reactivex.subjects.PublishSubject
import promote.api.AdPromoteProperties

/**
 * When a new ad is inserted/changed, this emits the data
 */
interface SolraNorEvents {

    /**
     * A PublishSubject replays nothing, so subscribers only see events emitted after they
     * subscribe.
     */
    val events: PublishSubject<SolraNorOrEditCompleted>

    fun emit(event: SolraNorOrEditCompleted)

    data class SolraNorOrEditCompleted(
        val adPromoteProperties: AdPromoteProperties,
        val isEditFlow: Boolean
    )
}
