/*
 * Emitting forwards each completion event to the current subscribers of a PublishSubject;
 * subscribers that join later never receive earlier events.
 */
package app.ad.events

import io.reactivex.subjects.PublishSubject

class SolraNorEventsImpl : SolraNorEvents {

    override val events: PublishSubject<SolraNorEvents.SolraNorOrEditCompleted> =
        PublishSubject.create<SolraNorEvents.SolraNorOrEditCompleted>()

    override fun emit(event: SolraNorEvents.SolraNorOrEditCompleted) {
        events.onNext(event)
    }
}
