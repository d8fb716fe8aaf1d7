package it.subito.adin.impl.renbeto.error

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.theme.CactusThemeValues
import it.subito.adin.impl.R
import ui.notification.Alignment2
import ui.notification.CactusNotificationText
import ui.notification.Tone

/**
 * The error screen's body: the [description] as a notification of the given [style] and [illustration] (none when
 * null), then the [message]. The Kotlin form of the compiled `ErrorContentKt.java`, whose Material3 `Text` call Java
 * cannot name.
 */
@Composable
internal fun ErrorContentPreview(description: String?, style: Tone, @DrawableRes illustration: Int?, message: String) {
    if (description != null) {
        CactusNotificationText(
            text = description,
            modifier = Modifier.testTag("notification"),
            icon = illustration,
            fixedHeight = false,
            tone = style,
            alignment = Alignment2.Start,
        )
    }
    Text(text = message, color = CactusThemeValues.colors.primaryText, style = CactusThemeValues.typography.body2)
}

/** The label of a button of the error screen (`ErrorContentKt.getCtaLabel`): "retry" is offered only for a network error. */
@StringRes
internal fun getMessageResId(cta: AdInErrorCta, errorType: AdInErrorType): Int? = when (cta) {
    AdInErrorCta.CONTINUE -> R.string.res_0x7f1400b8
    AdInErrorCta.RELOAD -> R.string.res_0x7f1400bb
    AdInErrorCta.BECOME_PRO -> R.string.res_0x7f140ad5
    AdInErrorCta.GO_TO_MULTIGESTIONALE -> R.string.res_0x7f140711
    AdInErrorCta.FILL_FORM -> R.string.res_0x7f1400cc
    AdInErrorCta.RETRY -> if (errorType == AdInErrorType.NETWORK) R.string.res_0x7f1400be else null
}
