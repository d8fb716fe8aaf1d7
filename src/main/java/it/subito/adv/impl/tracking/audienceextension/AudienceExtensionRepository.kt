/*
 * Tracks targeting attributes for a destination, returning an Either that signals success or
 * failure.
 */
package it.subito.adv.impl.tracking.audienceextension

import ad.targeting.TargetingAttributes
import app.ads.Destination
import app.core.Either

interface AudienceExtensionRepository {
    suspend fun track(targetingAttributes: TargetingAttributes, destination: Destination): Either<Any, Unit>
}
