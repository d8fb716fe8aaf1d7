/*
 * Shows a modal bottom sheet of actions for one ad, driven by a nullable BottomState.
 * BottomSheetLayoutWrapper passes whether that state is non-null to BottomSheetLaunchedEffect,
 * which opens or closes the sheet. While a state is present, BottomSheet wraps MenuColumn, which
 * stacks one MenuRow per enabled option. Each row's click sends an AdDetailAction for the state's
 * userAd through onBottomSheetOptionClick, and a move of the sheet to Hidden sends null through
 * the same callback.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package it.subito.syvonex.impl.ui.composable

import adin.thankyou.AdDetailAction
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetContainer
import it.subito.syvonex.impl.R
import it.subito.syvonex.impl.ui.model.BottomState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.theme.CactusThemeValues.colors
import app.ui.theme.Dimensions.cornerXl
import app.ui.theme.Dimensions.spacingMd
import app.ui.theme.Dimensions.spacingSm
import app.ui.theme.TypographyStyles.typography

/**
 * Places the option menu inside the shared BottomSheetContainer. The three flags are generic here;
 * the wrapper maps first to delete, second to renew and third to share, while edit has no flag and
 * always appears.
 */
@Composable
fun BottomSheet(
    showFirstOption: Boolean,
    showSecondOption: Boolean,
    showThirdOption: Boolean,
    onEditAd: () -> Unit,
    onDeleteAd: () -> Unit,
    onRenewAd: () -> Unit,
    onShareAd: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BottomSheetContainer(modifier) {
        MenuColumn(
            onEditAd = onEditAd,
            onDeleteAd = onDeleteAd,
            onRenewAd = onRenewAd,
            onShareAd = onShareAd,
            showFirstOption = showFirstOption,
            showSecondOption = showSecondOption,
            showThirdOption = showThirdOption
        )
    }
}

@Composable
fun BottomSheetLaunchedEffect(
    bottomSheetState: ModalBottomSheetState,
    isVisible: Boolean,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
) {
    // Keyed on isVisible, so the effect restarts only when visibility flips, not on every
    // recomposition with the same value.
    LaunchedEffect(isVisible) {
        // show and hide are launched in the passed scope, not the effect's own, so a running
        // animation is not cancelled when isVisible flips again and the effect restarts.
        coroutineScope.launch {
            if (isVisible) {
                bottomSheetState.show()
            } else {
                bottomSheetState.hide()
            }
        }
    }
}

/**
 * Hosts the screen content under a modal sheet whose visibility follows uiModel. A non-null
 * uiModel opens the sheet with its options, and null closes it. The default sheetState approves
 * every value change.
 */
@Composable
fun BottomSheetLayoutWrapper(
    uiModel: BottomState?,
    onBottomSheetOptionClick: (Any?) -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { value ->
            // Dismissing the sheet clears the selected option
            if (value == ModalBottomSheetValue.Hidden) {
                onBottomSheetOptionClick(null)
            }
            true
        }
    ),
    content: @Composable () -> Unit
) {
    // Visibility is derived from the state itself: any BottomState opens the sheet, null hides it.
    BottomSheetLaunchedEffect(sheetState, uiModel != null)
    ModalBottomSheetLayout(
        sheetContent = {
            if (uiModel == null) {
                // Gives the sheet a non-empty 1 dp body when there is no state to render.
                Spacer(Modifier.height(1.dp))
            } else {
                // Each lambda captures uiModel.userAd from this composition, so a click builds its
                // action for the ad the sheet is currently showing.
                BottomSheet(
                    onEditAd = { onBottomSheetOptionClick(AdDetailAction.EditAd(uiModel.userAd)) },
                    onDeleteAd = { onBottomSheetOptionClick(AdDetailAction.DeleteAd(uiModel.userAd)) },
                    onRenewAd = { onBottomSheetOptionClick(AdDetailAction.RenewAd(uiModel.userAd)) },
                    onShareAd = { onBottomSheetOptionClick(AdDetailAction.ShareAd(uiModel.userAd)) },
                    showFirstOption = uiModel.showDelete,
                    showSecondOption = uiModel.showRenew,
                    showThirdOption = uiModel.showShare
                )
            }
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = cornerXl,
            topEnd = cornerXl
        ),
        content = content
    )
}

@Composable
private fun MenuColumn(
    onEditAd: () -> Unit,
    onDeleteAd: () -> Unit,
    onRenewAd: () -> Unit,
    onShareAd: () -> Unit,
    showFirstOption: Boolean,
    showSecondOption: Boolean,
    showThirdOption: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows appear in a fixed order: delete, edit, renew, share. With all three flags false,
        // only the edit row is shown.
        if (showFirstOption) {
            MenuRow(R.string.announcements_bottom_sheet_delete, R.drawable.ic_cancella, onDeleteAd)
        }
        MenuRow(R.string.announcements_bottom_sheet_edit, R.drawable.ic_modifica, onEditAd)
        if (showSecondOption) {
            MenuRow(R.string.announcements_bottom_sheet_renew, R.drawable.ic_concludi, onRenewAd)
        }
        if (showThirdOption) {
            MenuRow(R.string.reply_share_ad, R.drawable.ic_share, onShareAd)
        }
    }
}

@Composable
private fun MenuRow(
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding in the chain, so the touch area spans the full width
    // including the padded space, not just the icon and text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = spacingMd, vertical = spacingSm),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription leaves the icon out of accessibility, so the Text label alone
        // describes the row. The icon is tinted with the theme's iconColor.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.padding(end = spacingSm),
            colorFilter = ColorFilter.tint(colors.iconColor)
        )
        Text(
            text = stringResource(id = textRes),
            color = colors.textColor,
            style = typography.body2
        )
    }
}
