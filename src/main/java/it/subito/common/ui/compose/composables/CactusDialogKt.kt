/*
 * Shows a modal dialog with an optional close icon, an optional title and subtitle, and a
 * right-aligned row of up to two buttons. CactusDialog is the public entry point. It puts its
 * content into a Column hosted by a Dialog through DialogColumnContainer, then builds each part
 * with the private helpers. One onClose callback serves both the close icon and the dialog's
 * dismiss request, so a back press, an outside tap (when cancelable) and an icon tap all reach the
 * same handler. Each element gets a test tag so UI tests can find it.
 */
@file:JvmName("CactusDialogKt")

package it.subito.common.ui.compose.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

/**
 * A single cancelable flag turns both back-press and outside-tap dismissal on or off, so
 * onDismissRequest fires only when it is true.
 */
@Composable
private fun DialogColumnContainer(
    modifier: Modifier,
    cancelable: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = cancelable,
            dismissOnClickOutside = cancelable
        )
    ) {
        // The caller's modifier styles the inner Column, not the dialog window.
        Column(modifier = modifier, content = content)
    }
}

@Composable
fun CactusDialog(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
    cancelable: Boolean,
    showCloseButton: Boolean,
    positiveButton: DialogButtonConfiguration?,
    negativeButton: DialogButtonConfiguration? = null,
    onClose: () -> Unit = {}
) {
    DialogColumnContainer(
        modifier = modifier,
        onDismissRequest = onClose,
        cancelable = cancelable,
    ) {
        // The close icon is emitted first, so it sits above the title.
        if (showCloseButton) {
            DialogCloseButton(
                modifier = Modifier.testTag("dialogCloseIcon"),
                onClick = onClose
            )
        }
        // A null title emits nothing, but an empty string still emits a Text.
        title?.let {
            Text(
                text = title,
                modifier = Modifier.testTag("dialogTitleText"),
                color = CactusThemeValues.colors.textPrimary,
                style = CactusThemeValues.typography.h6
            )
        }
        subtitle?.let {
            Text(
                text = subtitle,
                modifier = Modifier.testTag("dialogContentText"),
                color = CactusThemeValues.colors.textPrimary,
                style = CactusThemeValues.typography.body1
            )
        }
        // The button row is emitted even when both buttons are null, in which case it is an empty
        // full-width row.
        DialogButtonsRow(
            positiveButton = positiveButton,
            negativeButton = negativeButton
        )
    }
}

@Composable
private fun DialogCloseButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Positional arguments set horizontal End and vertical Top, which push the icon to the right
    // edge.
    Row(
        Modifier.fillMaxWidth(),
        Arrangement.End,
        Alignment.Top
    ) {
        Icon(
            painter = painterResource(R.drawable.close),
            contentDescription = stringResource(R.string.content_desc_close_icon),
            modifier = modifier
                .size(Dimensions.iconSm)
                .clickable { onClick() },
            tint = CactusThemeValues.colors.iconPrimary
        )
    }
}

@Composable
private fun DialogButtonsRow(
    positiveButton: DialogButtonConfiguration?,
    negativeButton: DialogButtonConfiguration?
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingMd, Alignment.End),
        verticalAlignment = Alignment.Top
    ) {
        // The negative button is emitted before the positive one, so it sits to its left, and
        // spacedBy with End packs both against the right edge.
        negativeButton?.let { button ->
            DialogButton(
                modifier = Modifier.testTag("dialogNegativeButton"),
                configuration = button
            )
        }
        positiveButton?.let { button ->
            DialogButton(
                modifier = Modifier.testTag("dialogPositiveButton"),
                configuration = button
            )
        }
    }
}

@Composable
private fun DialogButton(modifier: Modifier, configuration: DialogButtonConfiguration) {
    // A TEXT type maps to the Text variant, and any other type falls back to Solid.
    cactusButton(
        modifier = modifier,
        text = configuration.text,
        size = ComponentSize.Medium,
        variant = if (configuration.type == DialogButtonConfiguration.ButtonType.TEXT) ButtonVariant.Text else ButtonVariant.Solid,
        onClick = configuration.onButtonClick
    )
}
