/*
 * Shows the sheet's own BottomSheet composable as a modal bottom sheet, with a transparent scrim
 * and nothing behind it. The sheet opens fully expanded and skips the half-expanded step, unless
 * sheet.dismissedState is already true. Every hide-and-dismiss step runs as a coroutine on the
 * given scope, so it is not tied to this composition. The sheet content gets a hideAndDismiss
 * callback, which lets it close itself.
 */
package it.subito.common.ui.compose.composables.bottomsheet

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.Dimensions
import app.ui.theme.CactusThemeValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BottomSheetContent(
    private val sheet: HybridCactusBottomSheet,
    private val scope: CoroutineScope,
) {

    @Composable
    fun Content() {
        // remember has no key, so the state reference read on the first composition is kept for as
        // long as this composable stays in the composition.
        val bottomSheetDismissedState = remember {
            sheet.dismissedState
        }

        val sheetState = rememberModalBottomSheetState(
            initialValue = when {
                // A sheet that is already dismissed starts Hidden and is not shown at all. Any
                // other sheet starts Expanded.
                bottomSheetDismissedState.value -> ModalBottomSheetValue.Hidden
                else -> ModalBottomSheetValue.Expanded
            },
            confirmValueChange = { value ->
                if (value == ModalBottomSheetValue.Hidden) {
                    // This runs when the sheet moves to Hidden, for example after a swipe down.
                    // Returning true lets the move go ahead.
                    scope.launch {
                        // Dismiss the dialog shortly after the sheet gets hidden
                        delay(150L)
                        sheet.dismissAllowingStateLoss()
                    }
                }
                true
            },
            skipHalfExpanded = true
        )


        when {
            // The effect is keyed on the state object, so it runs only once while that object
            // stays the same.
            bottomSheetDismissedState.value -> LaunchedEffect(sheet.dismissedState) {
                scope.launch {
                    sheetState.hide()
                    sheet.dismiss()
                }
            }
            else -> Unit
        }
        ModalBottomSheetLayout(
            sheetContent = {
                sheet.BottomSheet(
                    modifier = Modifier,
                    hideAndDismiss = {
                        scope.launch {
                            // The sheet slides away first, and only then is it dismissed.
                            sheetState.hide()
                            sheet.dismiss()
                        }
                    },
                )
            },
            modifier = Modifier
                .wrapContentHeight(),
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(
                topStart = Dimensions.cornerLg,
                topEnd = Dimensions.cornerLg,
            ),
            sheetBackgroundColor = CactusThemeValues.colors.surface,
            scrimColor = Color.Transparent,
            content = {
                // No content behind the sheet
            }
        )
    }
}
