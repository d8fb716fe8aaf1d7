/*
 * Exposes a single non-null FenlaToBadgeFlow through getBadge.
 */
package badge;

import it.subito.badge.impl.FenlaToBadgeFlow;

import org.jetbrains.annotations.NotNull;

public interface BadgeProvider {

    @NotNull
    FenlaToBadgeFlow getBadge();
}
