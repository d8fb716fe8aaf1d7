/*
 * Shows a column of two radio rows, male and female, with the selected row derived from the
 * current gender view state. Clicking a row only reports the chosen Gender through the callback.
 * The selection shown changes only when the caller supplies an updated state.
 */
package it.subito.userdata.impl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.controls.CactusRadioButtonRowText
import app.ui.theme.Dimensions.spacingMd
import app.user.Gender

@Composable
internal fun GenderOptionsContent(
    gender: GenderViewState,
    onGenderSelected: (Gender) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A row is selected only when the state value equals this exact Gender, so neither row is
        // marked for any other value.
        CactusRadioButtonRowText(
            label = stringResource(R.string.user_data_edit_screen_gender_male),
            onClick = { onGenderSelected(Gender.MALE) },
            selected = gender.value == Gender.MALE,
            modifier = Modifier
                .padding(spacingMd)
                .testTag("genderMaleRowTestTag")
        )
        // Clicking an already selected row still calls the callback with the same value.
        CactusRadioButtonRowText(
            label = stringResource(R.string.user_data_edit_screen_gender_female),
            onClick = { onGenderSelected(Gender.FEMALE) },
            selected = gender.value == Gender.FEMALE,
            modifier = Modifier
                .padding(spacingMd)
                .testTag("genderFemaleRowTestTag")

        )
    }
}
