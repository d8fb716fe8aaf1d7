/*
 * Draws a bottom app bar holding one full-width, large button labelled with the package picker's
 * continue string; a tap calls onContinueClick directly, and the continueButton test tag lets UI
 * tests find it.
 */
package app.promote.packagepicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.promote.impl.R

@Composable
internal fun BottomBar(onContinueClick: () -> Unit) {
    BottomAppBar {
        cactusButton(
            text = stringResource(R.string.package_picker_continue),
            size = ComponentSize.Large,
            onClick = onContinueClick,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("continueButton")
        )
    }
}
