/*
 * Draws one row of the value list as a radio-button row with a divider below it. The row counts as
 * selected when its own index equals selectedIndex, so with selectedIndex 2 only the third row is
 * checked, and a value outside the row range leaves every row unchecked. A tap reports the row's
 * index, not the value, to onSelected.
 */
package it.subito.adin.impl.renbeto.steptwo.valuelist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import app.ui.controls.CactusRadioButtonRowText
import app.ui.theme.Dimensions
import app.ui.theme.localColors
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.FormItemValue

internal class ValueListItemContent(
    private val value: FormItemValue,
    private val index: Int,
    private val selectedIndex: Int,
    private val onSelected: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope:LazyItemScope) {
        with(scope) {
            val label = value.label
            val description = value.description
            val isSelected = index == selectedIndex
            CactusRadioButtonRowText(
                label = label,
                onClick = { onSelected(index) },
                selected = isSelected,
                description = description,
                color = localColors.current.primaryText,
                padding = PaddingValues(Dimensions.spacingMd),
            )
            HorizontalDivider(color = localColors.current.divider)
        }
    }
}
