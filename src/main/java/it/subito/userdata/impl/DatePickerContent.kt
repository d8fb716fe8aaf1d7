/*
 * Renders a Material3 DatePicker that is driven entirely by the caller's DatePickerState. The
 * selected date and the displayed month are held in that state, so the caller reads the user's
 * choice from it rather than through a callback.
 */
package it.subito.userdata.impl

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.ui.theme.CactusThemeValues

/**
 * Colors come from CactusThemeValues.colors so the picker follows the app theme. The ColumnScope receiver
 * means this can only be called inside a Column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.DatePickerContent(state: DatePickerState) {
    // The test tag lets UI tests locate the picker. Selected days and years use an accent
    // container with onAccent content. Because the border of today's date is transparent, today is
    // marked only by its accent text color. Disabled days use the theme's disabled text color.
    DatePicker(
        state = state,
        modifier = Modifier.testTag("birthdatePickerTestTag"),
        colors = DatePickerDefaults.colors(
            headlineContentColor = CactusThemeValues.colors.textPrimary,
            titleContentColor = CactusThemeValues.colors.textPrimary,
            subheadContentColor = CactusThemeValues.colors.textSecondary,
            weekdayContentColor = CactusThemeValues.colors.textTertiary,
            yearContentColor = CactusThemeValues.colors.textPrimary,
            currentYearContentColor = CactusThemeValues.colors.textPrimary,
            selectedDayContainerColor = CactusThemeValues.colors.accent,
            selectedDayContentColor = CactusThemeValues.colors.onAccent,
            selectedYearContainerColor = CactusThemeValues.colors.accent,
            selectedYearContentColor = CactusThemeValues.colors.onAccent,
            todayContentColor = CactusThemeValues.colors.accent,
            dayContentColor = CactusThemeValues.colors.textPrimary,
            todayDateBorderColor = Color.Transparent,
            containerColor = CactusThemeValues.colors.background,
            disabledDayContentColor = CactusThemeValues.colors.textDisabled
        )
    )
}
