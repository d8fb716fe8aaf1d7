/*
 * Exposes an UnreadSavedSearchesFlow through one getter, typed non-null for callers.
 */
package badge.counter;

import org.jetbrains.annotations.NotNull;

import it.subito.badge.impl.UnreadSavedSearchesFlow;

public interface BadgeCounterSource {

    @NotNull
    UnreadSavedSearchesFlow getCounter();
}
