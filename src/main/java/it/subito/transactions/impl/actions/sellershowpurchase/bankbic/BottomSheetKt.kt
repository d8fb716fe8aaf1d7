/*
 * Wraps screen content in a modal bottom sheet that lists banks, and a visible flag drives whether
 * the sheet is shown. BottomSheetLayoutWrapper owns the sheet state and passes it to
 * BottomSheetLaunchedEffect, which shows or hides the sheet each time visible changes. The sheet
 * body is BottomSheet, which hands the banks and both callbacks on to BottomSheetContent. A change
 * of the default state to Hidden is reported back through onDismissBottomSheet.
 */
@file:JvmName("BottomSheetKt")

package it.subito.transactions.impl.actions.sellershowpurchase.bankbic

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetContainer
import it.subito.transactions.api.common.payment.Bank
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.theme.Dimensions

/**
 * The default state starts hidden and calls onDismissBottomSheet on any change to Hidden. It
 * returns true, so no change is ever vetoed. A caller that passes its own state does not get this
 * callback.
 */
@Composable
internal fun BottomSheetLayoutWrapper(
    visible: Boolean,
    banks: List<Bank>?,
    onDismissBottomSheet: () -> Unit,
    onRowClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    state: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) onDismissBottomSheet()
            true
        }
    ),
    content: @Composable () -> Unit,
) {
    BottomSheetLaunchedEffect(state, visible)

    val shape = RoundedCornerShape(
        topStart = Dimensions.cornerXl,
        topEnd = Dimensions.cornerXl,
    )

    ModalBottomSheetLayout(
        sheetContent = {
            if (banks != null) {
                BottomSheet(banks, onDismissBottomSheet, onRowClick)
            }
        },
        modifier = modifier,
        sheetState = state,
        sheetShape = shape,
        content = content
    )
}

@Composable
internal fun BottomSheetLaunchedEffect(
    bottomSheetState: ModalBottomSheetState,
    visible: Boolean,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
) = LaunchedEffect(visible) {
    // The show or hide call is launched in the remembered composition scope rather than in the
    // effect's own coroutine. It is therefore not cancelled when visible flips again and the
    // effect restarts.
    coroutineScope.launch {
        if (visible) bottomSheetState.show() else bottomSheetState.hide()
    }
}

@Composable
internal fun BottomSheet(
    banks: List<Bank>,
    onDismissBottomSheet: () -> Unit,
    onRowClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    BottomSheetContainer(
        modifier = modifier.testTag("bottomSheetTag")
    ) {
        BottomSheetContent(onDismiss = onDismissBottomSheet, banks = banks, onBankSelected = onRowClick)
    }
}
