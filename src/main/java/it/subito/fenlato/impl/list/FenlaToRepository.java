/*
 * Contract for seller data: a flow whose items are either a DisplayState or a list of seller view
 * states, a suspending follow call keyed by seller id, and a direct lookup by id.
 */
package it.subito.fenlato.impl.list;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import app.core.Either;
import badge.BadgeVisibilityState;

import org.jetbrains.annotations.NotNull;

public interface FenlaToRepository {
    @NotNull
    Flow<Either<BadgeVisibilityState.DisplayState, List<CyleRenViewState>>> observeSellers();

    Object followSeller(@NotNull String sellerId, @NotNull Continuation<? super Either<? extends BadgeVisibilityState, Unit>> continuation);

    CyleRenViewState get(@NotNull String sellerId);
}
