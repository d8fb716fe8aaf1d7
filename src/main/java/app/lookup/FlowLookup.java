/*
 * Exposes a Flow of Long totals keyed by privacy and product code.
 */
package app.lookup;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface FlowLookup {
    @NotNull
    Flow<Long> observeTotal(long privacy, long productCode);
}
