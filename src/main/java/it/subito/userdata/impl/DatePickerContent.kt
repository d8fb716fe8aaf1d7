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
import theme.themeColors

/**
 * Colors come from themeColors() so the picker follows the app theme. The ColumnScope receiver
 * means this can only be called inside a Column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.DatePickerContent(state: DatePickerState) {
    DatePicker(
        state = state,
        modifier = Modifier.testTag("birthdatePickerTestTag"),
        colors = DatePickerDefaults.colors(
            headlineContentColor = themeColors().textPrimary,
            titleContentColor = themeColors().textPrimary,
            subheadContentColor = themeColors().textSecondary,
            weekdayContentColor = themeColors().textTertiary,
            yearContentColor = themeColors().textPrimary,
            currentYearContentColor = themeColors().textPrimary,
            selectedDayContainerColor = themeColors().accent,
            selectedDayContentColor = themeColors().onAccent,
            selectedYearContainerColor = themeColors().accent,
            selectedYearContentColor = themeColors().onAccent,
            todayContentColor = themeColors().accent,
            dayContentColor = themeColors().textPrimary,
            todayDateBorderColor = Color.Transparent,
            containerColor = themeColors().background,
            disabledDayContentColor = themeColors().textDisabled
        )
    )
}
