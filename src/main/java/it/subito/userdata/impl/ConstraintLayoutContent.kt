/*
 * Builds the inline content of a settings row on a ConstraintLayoutScope: a bold title, a switch
 * and a description line below them. The scope is reset and its references, barrier and chain are
 * recreated on every composition. The helpers hash is captured before the reset and compared
 * afterwards, so the caller hears about changes to the helpers. The description shows the error
 * string in the accent color when one is given, and otherwise the description string.
 */
package it.subito.userdata.impl

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import theme.themeColors
import theme.themeTypography

@Composable
fun ConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    @StringRes title: Int,
    onCheckedChange: (Boolean) -> Unit,
    isChecked: Boolean,
    @StringRes errorRes: Int?,
    @StringRes description: Int
) {
    // Writing the tracker state marks a change each time this content recomposes.
    contentTracker.value = Unit
    val helpersHashCode = scope.helpersHashCode
    // This must come after the hash is captured, since reset clears the helpers being compared.
    scope.reset()
    with(scope) {
        val (titleRef, switchRef, descrRef) = createRefs()
        val barrier = createBottomBarrier(titleRef, switchRef)
        // SpreadInside pushes the title to the parent's start and the switch to its end, with the
        // free space between them.
        createHorizontalChain(titleRef, switchRef, chainStyle = ChainStyle.SpreadInside)
        // The constraint object is remembered per switch reference, so the same instance is reused
        // until the reference changes.
        Text(
            modifier = Modifier.constrainAs(titleRef, remember(switchRef) { ConstrainBesideReference(switchRef) }),
            text = stringResource(title),
            style = themeTypography().body2.copy(
                fontWeight = FontWeight.SemiBold
            ),
            color = themeColors().textPrimary
        )
        showCactusSwitch(
            onCheckedChange = onCheckedChange,
            isChecked = isChecked,
            modifier = Modifier
                .testTag("settingSwitchTestTag")
                .constrainAs(switchRef, ConstrainToParentEndTop)

        )
        // The barrier sits at the bottom of whichever is taller, the title or the switch, so the
        // description always clears both.
        Text(
            modifier = Modifier
                .testTag("settingDescriptionTestTag")
                .constrainAs(descrRef, remember(barrier) { ConstrainBelowAnchor(barrier) })
                .fillMaxWidth(),
            text = stringResource(errorRes ?: description),
            style = themeTypography().body2,
            color = if (errorRes == null) {
                themeColors().textPrimary
            } else {
                themeColors().accent
            }
        )
    }
    // Runs the callback only after a successful composition, and only when the chain or barrier
    // set produced a different hash.
    if (scope.helpersHashCode != helpersHashCode) SideEffect(onHelpersChanged)
}
