/*
 * Builds the overflow menu for a top bar: a three-dot icon button opens a dropdown whose entries
 * each report a DebugScreen to onAction. The open/closed state lives in the expanded MutableState
 * owned by the caller. This code sets it to true on an icon tap and back to false on dismiss or
 * after any entry is chosen. Flags on ToolbarState decide which optional entries appear.
 */
package it.subito.syvonex.impl.ui.composable

import adin.thankyou.DebugScreen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.syvonex.impl.R
import it.subito.syvonex.impl.ui.model.ToolbarState

@Composable
internal fun RowScope.TopBarActions(
    expanded: MutableState<Boolean>,
    model: ToolbarState,
    onAction: (DebugScreen) -> Unit
) {
    IconButton(
        onClick = { expanded.value = true },
        content = {
            Icon(
                painter = rememberVectorPainter(Icons.Default.MoreVert),
                contentDescription = null,
                tint = CactusThemeValues.colors.text
            )
        }
    )

    // The menu takes half of the available width and reads expanded.value directly, so it
    // recomposes whenever that state changes.
    DropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        modifier = Modifier
            .background(CactusThemeValues.colors.background)
            .fillMaxWidth(.5f)
    ) {
        // One base modifier is shared by every entry, and clickable is appended after the padding.
        // So the tappable area is the inset region, not the padding around it.
        val itemModifier = Modifier
            .padding(horizontal = Dimensions.spacingMd, vertical = Dimensions.spacingXs)
            .fillMaxWidth()
        // Each of the three flags on model gates one entry independently, so any combination can
        // be shown, including none of them.
        if (model.displayDevConfig) {
            Text(
                text = stringResource(R.string.settings_resetPasswordSettings_text),
                modifier = itemModifier.clickable {
                    // The callback fires before the menu closes, and the same pair of steps
                    // repeats for every entry.
                    onAction(DebugScreen.DevConfigScreen.INSTANCE)
                    expanded.value = false
                },
                color = CactusThemeValues.colors.text
            )
        }
        if (model.displayUnicorn) {
            Text(
                text = stringResource(R.string.settings_thankYou_button),
                modifier = itemModifier.clickable {
                    onAction(DebugScreen.UnicornScreen.INSTANCE)
                    expanded.value = false
                },
                color = CactusThemeValues.colors.text
            )
        }
        if (model.displayLogin) {
            Text(
                text = stringResource(id = R.string.menu_showLogin_label),
                modifier = itemModifier.clickable {
                    onAction(DebugScreen.LoginScreen.INSTANCE)
                    expanded.value = false
                },
                color = CactusThemeValues.colors.text
            )
        }

        // This entry has no flag and is added whenever the menu is expanded, so the dropdown is
        // never empty.
        Text(
            text = stringResource(id = R.string.menu_termsAndConditions_label),
            modifier = itemModifier.clickable {
                onAction(DebugScreen.OtherScreen.INSTANCE)
                expanded.value = false
            },
            color = CactusThemeValues.colors.text
        )
    }
}
