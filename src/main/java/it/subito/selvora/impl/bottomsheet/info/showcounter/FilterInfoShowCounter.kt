/*
 * Decides whether a filter's info dialog may be shown, and records each showing, by combining a
 * per-filter feature-flag config with a stored last-shown timestamp and show count.
 * setLastFilterInfoShownTimestamp stores the current time and a count one higher than before.
 * canShowFilterInfoDialog reads those values back and checks them against the config's maximum and
 * its waiting-time rules. Data-source errors come back as ShowCounterStability.instance.
 */
package it.subito.selvora.impl.bottomsheet.info.showcounter

import app.injection.CurrentTimeProvider
import app.toggles.filters.ShowFilterInfoToggle
import app.core.Either
import feature.toggles.FeatureFlags
import it.subito.arrow.utils.getOrElse

class FilterInfoShowCounter(
    private val dataSource: FilterInfoShowDataSource,
    private val showFilterInfoToggle: ShowFilterInfoToggle,
    private val timeMillisProvider: CurrentTimeProvider
) : FilterInfoShowRepository {

    override suspend fun setLastFilterInfoShownTimestamp(
        filterUri: String
    ): Either<ShowCounterStability, Unit> {
        // A failed count read is treated as zero, so the first stored count is 1 even if the read
        // failed.
        val currentShowCounter =
            dataSource.getFilterInfoShownCounter(filterUri).getOrElse(0)

        return dataSource.updateLastFilterInfoShownTimestamp(
            filterUri,
            timeMillisProvider.get(),
            currentShowCounter.inc()
        )
            .mapLeft { ShowCounterStability.instance }
    }

    override suspend fun canShowFilterInfoDialog(filterUri: String): Boolean {
        // Without a config entry for this filterUri the dialog is never allowed.
        val toggleConfig = FeatureFlags.currentValue(showFilterInfoToggle).firstOrNull {
            it.filterUri == filterUri
        } ?: return false
        if (!toggleConfig.isEnabled) return false

        // A failed read falls back to (0L, 0), which the next check treats as never shown and
        // allows.
        val (timestamp, showCounter) = fetchShownInfo(filterUri)
            .getOrElse(FilterInfoShowDataSource.LastFilterInfoShown(0L, 0))

        if (showCounter == 0) return true

        // Once the count reaches maxDisplays, the dialog stays blocked no matter how much time has
        // passed.
        if (showCounter < toggleConfig.maxDisplays) {
            val repetitions = toggleConfig.repetitions.sortedWith(CounterDescendingComparator<ShowFilterInfoToggle.Repetition>())

            // The first repetition rule whose threshold has been reached decides the waiting time
            var waitingTime = repetitions
                .firstNotNullOfOrNull {
                    if (showCounter >= it.minDisplayCounter) {
                        // Seconds become milliseconds: with timestamp 1000 and 60 seconds, the
                        // wait ends at 61000.
                        timestamp + it.secondsBetweenDisplays * 1000L
                    } else {
                        null
                    }
                }
                ?: timestamp

            // Strict comparison, so showing requires the current time to be later than the end of
            // the wait.
            if (waitingTime < timeMillisProvider.get()) return true
        }
        return false
    }

    suspend fun fetchShownInfo(
        filterUri: String
    ): Either<ShowCounterStability, FilterInfoShowDataSource.LastFilterInfoShown> =
        dataSource.getLastFilterInfoShownData(filterUri).mapLeft {
            ShowCounterStability.instance
        }
}
