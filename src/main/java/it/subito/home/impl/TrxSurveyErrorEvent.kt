/*
 * Wraps a survey upload failure in a view-type tracker event, built once at construction and
 * returned unchanged by getEvent. The error object gets a fixed id and action, and its single
 * cause holds the throwable's message, which may be null.
 */
package it.subito.home.impl

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Error

internal data class TrxSurveyErrorEvent(
    private val throwable: Throwable
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    private val event: BaseRoutableEvent

    init {
        event = TrackerEvent(EventType.View).apply {
            `object` = Error(throwable).apply {
                id = "sdrn:examplemarket:error:trx-csat-survey-not-successful"
                action = "survey-upload"
                cause = listOf(
                    Error.Cause(
                        null,
                        throwable.message
                    )
                )
            }
        }
    }
}
