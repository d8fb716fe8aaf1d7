/*
 * Turns an Optimizely visitor payload into this library's EventInput objects. createEventInput
 * picks the visitor's first snapshot and that snapshot's first event. It then sends activation
 * events to createActivateInput and all other events to createCustomEventInput. Both builders use
 * createUserIdentifier and createProvider, so each input gets the deploy stage, tracker and
 * provider derived from the constructor values. Missing snapshots, events or decisions are logged
 * and produce an empty list rather than an exception.
 */
package com.fenlelia.houston.event.shared

import com.fenlelia.houston.event.data.shared.ActivateExperiment
import com.fenlelia.houston.event.data.shared.Actor
import com.fenlelia.houston.event.data.shared.CustomConversion
import com.fenlelia.houston.event.data.shared.DeployStage
import com.fenlelia.houston.event.data.shared.Device
import com.fenlelia.houston.event.data.shared.EventInput
import com.fenlelia.houston.event.data.shared.IdentifierTypeUsed
import com.fenlelia.houston.event.data.shared.Provider
import com.fenlelia.houston.event.data.shared.Tracker
import com.fenlelia.houston.event.data.shared.UserIdentifier
import com.google.gson.Gson
import com.optimizely.ab.event.internal.payload.Attribute
import com.optimizely.ab.event.internal.payload.Decision
import com.optimizely.ab.event.internal.payload.Event
import com.optimizely.ab.event.internal.payload.Visitor
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class EventInputsFactory(
                         val deployStage: DeployStage,
                         val clientId: String,
                         val tracker: Tracker,
                         val userIdPrefix: String?,
                         val provider: String? = null
) {

    val logger: Logger = LoggerFactory.getLogger(EventInputsFactory::class.java)

    /**
     * Returns at most one input, and extra snapshots, events and decisions are ignored; for a
     * visitor with two snapshots, only the first is read.
     */
    fun createEventInput(visitor: Visitor): List<EventInput> {
        val visitorId = visitor.visitorId
        val activitySnapshot = visitor.snapshots?.let { it.firstOrNull() }
        val userAttributes = createUserAttributes(visitor.attributes)
        val event = activitySnapshot?.let {
            // The return here exits createEventInput itself, not just the lambda, so a snapshot
            // without events ends the call with an empty list.
            it.events?.firstOrNull() ?: run {
                logger.error("Unexpected, event was null $activitySnapshot")
                return listOf()
            }
        } ?: run {
            // Reached when snapshots is null or empty, because activitySnapshot is then null.
            logger.error("No snapshot object $visitor")
            return listOf()
        }
        // Activation events carry a decision; every other event is a custom conversion
        return if (event.key != "campaign_activated") {
            // Tag values are turned into strings; if two tags share a key, toMap keeps the last
            // one.
            val eventTags =
                    event.tags?.map { Pair(it.key, it.value.toString()) }?.toMap()
            listOf(createCustomEventInput(event, visitorId, userAttributes, eventTags))
        } else {
            // activitySnapshot cannot be null here, because the earlier branch would have
            // returned; only the first decision is used.
            activitySnapshot?.decisions?.firstOrNull()?.let {
                listOf(createActivateInput(event, it, visitorId, userAttributes))
            }
                    ?: run {
                        logger.error("Unexpected, decision was null $activitySnapshot")
                        listOf()
                    }
        }
    }

    /**
     * Returns null when attributes is null; if two attributes share a key, the last value wins.
     */
    fun createUserAttributes(attributes: List<Attribute>?) =
        attributes?.map { Pair(it.key, it.value.toString()) }?.toMap()

    fun createCustomEventInput(
                               event: Event,
                               visitorId: String,
                               userAttributes: Map<String, String>?,
                               eventTags: Map<String, String>?
    ): EventInput.CustomEventInput {
        val userIdentifier = createUserIdentifier(event, visitorId)
        // Tags and attributes are embedded as JSON text rather than passed as maps.
        val eventParameters =
                Gson().toJson(eventTags).toString()
        val attributeParameters =
                Gson().toJson(userAttributes).toString()
        val customConversion =
                CustomConversion(event.key, attributeParameters, eventParameters)
        return EventInput.CustomEventInput(
            customConversion,
            deployStage.stage,
            createProvider(),
            tracker,
            userIdentifier,
            event.timestamp
        )
    }

    fun createActivateInput(
                            event: Event,
                            decision: Decision,
                            visitorId: String,
                            userAttributes: Map<String, String>?
    ): EventInput.ActivateInput {
        val userIdentifier = createUserIdentifier(event, visitorId)
        // The experiment id fills both experimentId and alias. The identifier type string comes
        // from the user identifier built just above, so it matches the device or actor that was
        // chosen.
        val activateExperimentData = ActivateExperiment(
            experimentId = decision.experimentId,
            alias = decision.experimentId,
            variant = decision.metadata.variationKey,
            status = EventConstants.ASSIGNED_STATUS,
            attributes = userAttributes,
            identifierTypeUsed = userIdentifier.userIdentiferType.stringValue,
            experimentEnv = this.deployStage.experimentEnv
        )
        return EventInput.ActivateInput(
            activateExperimentData,
            deployStage.stage,
            createProvider(),
            tracker,
            userIdentifier,
            event.timestamp
        )
    }

    /**
     * An explicit provider string is used as the id as given; otherwise the id is derived from
     * clientId by adding a fixed prefix.
     */
    fun createProvider() =
        if (this.provider == null) {
            Provider.createFromClientId(clientId)
        } else {
            Provider.createFromProvider(provider)
        }

    /**
     * The visitor id becomes a device id when the event's entityId is "yellow". Otherwise it
     * becomes an actor id, with userIdPrefix handed to Actor, and the unused field is left null.
     */
    fun createUserIdentifier(event: Event, bucketingString: String) =
        if (event.entityId == "yellow") {
            UserIdentifier(
                userIdentiferType = IdentifierTypeUsed.ENVIRONMENT_ID,
                device = Device.create(bucketingString),
                actor = null
            )
        } else {
            UserIdentifier(
                userIdentiferType = IdentifierTypeUsed.USER_ID,
                device = null,
                actor = Actor.createAndAddPrefixIfNeeded(bucketingString, userIdPrefix)
            )
        }
}
