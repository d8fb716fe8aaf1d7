/*
 * Handles Optimizely log events by rewriting each one through TransformEventFactory into a
 * collector request. The result goes to a WorkManager job through WorkerScheduler and EventWorker.
 * The properties depend on each other in declaration order: clientId feeds EventInputsFactory, and
 * that factory feeds TransformEventFactory. Reordering them would give the later ones
 * uninitialized values.
 */
package com.fenlelia.houston.event

import android.content.Context
import com.fenlelia.houston.event.data.shared.DeployStage
import com.fenlelia.houston.event.shared.EventInputsFactory
import com.optimizely.ab.android.event_handler.EventWorker
import com.optimizely.ab.android.shared.WorkerScheduler
import com.optimizely.ab.event.EventHandler
import com.optimizely.ab.event.LogEvent
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class HoustonEventHandler(val context: Context,
                          deployStage: DeployStage,
                          provider: String,
                          sdkKey: String?) : EventHandler {

    /**
     * Values without the prefix pass unchanged; for example, "sdrn:oblera:client:abc" becomes
     * "abc".
     */
    val clientId = provider.removePrefix("sdrn:oblera:client:")
    /**
     * It is built from the already-stripped clientId, so the inputs carry the bare id.
     */
    val eventInputsFactory = EventInputsFactory(
            deployStage,
            this.clientId,
            HoustonAndroidConstants.androidTracker,
            sdkKey
    )
    /**
     * It shares this handler's deploy stage and input factory, so the stage is the same for each
     * event.
     */
    val transformEventFactory = TransformEventFactory(deployStage, eventInputsFactory)
    private val logger: Logger = LoggerFactory.getLogger(HoustonEventHandler::class.java)

    override fun dispatchEvent(event: LogEvent?) {
        // A null event is ignored without logging.
        event?.let {
            val transformedEvent: LogEvent? =  transformEventFactory.createLogEvent(event)
            // Guards the nullable return type of createLogEvent; when the event cannot be
            // transformed it is logged and dropped.
            if (transformedEvent == null) {
                logger.error("HoustonSdk:{}", " could not transform $event")
            } else {
                val url = transformedEvent.endpointUrl
                // A null URL or a null body stops the dispatch, because EventWorker needs both.
                if (url == null) {
                    logger.error("HoustonSdk: {}", "Event dispatcher received a null url")
                    return
                }
                val data = transformedEvent.body
                if (data == null) {
                    logger.error("HoustonSdk: {}", "Event dispatcher received a null request body")
                    return
                } else if (url.isEmpty()) {
                    logger.error("HoustonSdk: {}", "Event dispatcher received an empty url")
                }

                // EventWorker.getData packs the transformed event into worker input, and the
                // current dispatchInterval goes with it; -1 is used when no positive interval was
                // set.
                WorkerScheduler.startService(
                    context,
                    EventWorker.workerId,
                    EventWorker::class.java,
                    EventWorker.getData(transformedEvent),
                    dispatchInterval
                )
                // At debug level the full request body is logged.
                logger.debug("HoustonSdk: {}", "Sent url ${transformedEvent.endpointUrl} to the event handler service data ${transformedEvent.body} ")
            }
        }
    }

    /**
     * Interval passed along with each dispatched event. Values <= 0 are stored as -1.
     */
    var dispatchInterval: Long = -1
        set(value) { field = if (value <= 0) -1 else value }

}
