/*
 * Composable lambda body that lays out the perks list with medium top spacing, skipping its work
 * when Compose reports that nothing changed.
 */
package it.subito.promote.impl.talvitec.packages

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.ui.theme.ThemeProvider
import it.subito.promote.api.model.Perk

internal class PerksCardContent(
    private val perks: List<Perk>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        int: Int,
    ) {
        // Recompose unless the changed flags allow skipping
        if ((int and 0x3) != 0x2 || !composer.skipping) {
            // Trace markers bracket the work only while a trace is recording, and each start must
            // stay paired with its end.
            if (isTraceInProgress()) {
                traceEventStart(
                    1646737236,
                    int,
                    -1,
                    "it.subito.promote.impl.talvitec.packages.CardPerks.<anonymous>.<anonymous> (Packages.kt:254)",
                )
            }
            // The spacing is read from the theme through the composer; the trailing 0 is the
            // changed-flags argument for PerksList.
            PerksList(
                perks,
                Modifier.padding(top = ThemeProvider.Dimensions.getSpacingMd(composer)),
                composer,
                0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping jumps past this group, so the content emitted earlier is reused.
            composer.skipToGroupEnd()
        }
    }
}
