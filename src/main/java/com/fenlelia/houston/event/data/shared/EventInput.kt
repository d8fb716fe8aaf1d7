/*
 * Defines the event payloads as a closed hierarchy: the base class carries the stage, provider,
 * tracker, user identifier and timestamp that every event shares, and each subclass adds one body,
 * either an experiment activation or a custom conversion.
 */
package com.fenlelia.houston.event.data.shared

sealed class EventInput(
                        val deployStage: String,
                        val provider: Provider,
                        val tracker: Tracker,
                        val userIdentifier: UserIdentifier,
                        val timestamp: Long
) {

    /**
     * Built by EventInputsFactory for campaign_activated events whose snapshot has a decision.
     */
    class ActivateInput(
                        val activateExperiment: ActivateExperiment,
                        deployStage: String,
                        provider: Provider,
                        tracker: Tracker,
                        userIdentifier: UserIdentifier,
                        timestamp: Long
                        ) : EventInput(deployStage, provider, tracker, userIdentifier, timestamp)

    /**
     * Built for every event whose key is not campaign_activated.
     */
    class CustomEventInput(
                           val customConversion: CustomConversion,
                           deployStage: String,
                           provider: Provider,
                           tracker: Tracker,
                           userIdentifier: UserIdentifier,
                           timestamp: Long
                           ) : EventInput(deployStage, provider, tracker, userIdentifier, timestamp)
}
