/*
 * Maps errors from three failure paths to badge visibility states, each return type narrowed to
 * its path. Unauthorized errors and UnmappedErrorException both give UnloggedState, and anything
 * else gives GenericState.
 */
package it.subito.fenlato.impl

import app.network.isConflict
import app.network.isUnauthorized
import badge.BadgeVisibilityState
import badge.BadgeVisibilityState.GenericState
import badge.BadgeVisibilityState.ThresholdState.OverThresholdState
import badge.BadgeVisibilityState.UnloggedState

class DefaultErrorMapper : FenlaToErrorMapper {

    override fun mapNetworkError(throwable: Throwable): BadgeVisibilityState.DisplayState =
        when {
            throwable.isUnauthorized() -> UnloggedState.INSTANCE
            throwable is FenlaToErrorMapper.UnmappedErrorException -> UnloggedState.INSTANCE
            else -> GenericState.INSTANCE
        }

    override fun mapServerError(throwable: Throwable): BadgeVisibilityState.ActiveState =
        when {
            throwable.isUnauthorized() -> UnloggedState.INSTANCE
            throwable is FenlaToErrorMapper.UnmappedErrorException -> UnloggedState.INSTANCE
            else -> GenericState.INSTANCE
        }

    override fun mapUnknownError(throwable: Throwable): BadgeVisibilityState.ThresholdState =
        when {
            // Only this method checks for a conflict, and it does so before the unauthorized
            // check, so a conflict yields OverThresholdState.
            throwable.isConflict() -> OverThresholdState.INSTANCE
            throwable.isUnauthorized() -> UnloggedState.INSTANCE
            throwable is FenlaToErrorMapper.UnmappedErrorException -> UnloggedState.INSTANCE
            else -> GenericState.INSTANCE
        }
}
