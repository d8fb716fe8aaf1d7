/*
 * Builds the content lambda for a FlowRow that shows a coloured status badge and then an
 * expiration label. Each part appears only when its argument is non-null, and when both are null
 * the lambda emits nothing.
 */
package it.subito.syvonex.impl.ui.adcard

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import kotlin.Triple
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

/**
 * Content of the status row: an optional status label (text, background and text colour
 * resources) followed by an optional expiration.
 */
@OptIn(ExperimentalLayoutApi::class)
internal fun StatusRowContent(
    colors: Triple<Int, Int, Int>?,
    label: String?,
    highlighted: Boolean
): @Composable FlowRowScope.() -> Unit = {
    colors?.let {
        // The code reads the Triple as follows: third is the string resource, first is the
        // background colour and second is the text colour. Padding comes after background in the
        // chain, so the colour also fills the padded area.
        Text(
            text = stringResource(id = it.third),
            modifier = Modifier
                .align(
                    alignment = Alignment.CenterVertically
                )
                .background(colorResource(id = it.first))
                .padding(Dimensions.spacingXs2),
            color = colorResource(id = it.second),
            style = CactusThemeValues.typography.overline
        )
    }


    label?.let {
        // The highlighted flag is passed on as isRemoved. Inside let, label is known to be
        // non-null.
        Expiration(
            expiration = label,
            isRemoved = highlighted,
            modifier = Modifier.align(
                alignment = Alignment.CenterVertically,
            ),
        )
    }
}
