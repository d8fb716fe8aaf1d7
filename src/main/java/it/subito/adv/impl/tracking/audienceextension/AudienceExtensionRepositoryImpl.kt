/*
 * Turns targeting attributes and a destination into the path values of
 * AudienceExtensionService.trackActivity, then reduces its outcome to Right(Unit) or Left(Unit).
 * Missing attributes become bracketed tokens, the destination selects a page name, and a random
 * number varies each request.
 */
package it.subito.adv.impl.tracking.audienceextension

import ad.targeting.TargetingAttributes
import app.ads.Destination
import app.core.Either
import kotlin.coroutines.cancellation.CancellationException

class AudienceExtensionRepositoryImpl(
    private val service: AudienceExtensionService,
    private val audienceExtensionRandomIdGenerator: AudienceExtensionModel
) : AudienceExtensionRepository {

    override suspend fun track(targetingAttributes: TargetingAttributes, destination: Destination): Either<Any, Unit> {
        return try {
            // A null attribute falls back to the same bracketed token form that the URL uses for
            // its unfilled fields.
            val category = targetingAttributes.category ?: "[category]"
            val adType = targetingAttributes.adType ?: "[ad_type]"
            val macroCategory = targetingAttributes.macroCategory ?: "[macrocategory]"
            val pageName = when (destination) {
                is Destination.Listing -> "listing"
                Destination.AdDetail -> "adview"
                Destination.Home -> "home"
            }

            // Random anti-cache value
            val antiCacheValue = (0L..10000000000000L).random()
            val result = service.trackActivity(
                category = category,
                adType = adType,
                macroCategory = macroCategory,
                pageName = pageName,
                antiCacheValue = antiCacheValue.toString()
            )

            when (result) {
                is Either.Right -> Either.Right(Unit)
                is Either.Left -> Either.Left(Unit)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of turning into a
            // failure result.
            throw e
        } catch (ignore: Throwable) {
            Either.Left(Unit)
        }
    }
}
