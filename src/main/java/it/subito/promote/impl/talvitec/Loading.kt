/*
 * Full-screen loading placeholder: a box fills its parent with the theme background and shows a
 * circular progress indicator in the theme's primary colour, centred and sized from the layout
 * dimensions.
 */
package it.subito.promote.impl.talvitec

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.theme.Dimensions
import app.ui.theme.localColors

@Composable
internal fun Loading(modifier: Modifier = Modifier) {
    // TopStart is the default position for this box's children. The indicator overrides it with
    // its own align(Center), so any other child added here would sit at the top-left.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(localColors.current.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // The caller's modifier applies to the box only, not to the indicator. The
        // "loading" tag lets UI tests find it.
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .size(Dimensions.layoutMd)
                .testTag("loading"),
            color = localColors.current.primary
        )
    }
}
