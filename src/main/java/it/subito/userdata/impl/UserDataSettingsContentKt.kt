/*
 * Draws the user data settings screen from a UserDataSettingsViewState and passes every user
 * action out through callbacks, so it never changes that state itself. UserDataSettingsContent
 * builds a Scaffold with a snackbar host and a retry bottom bar, then picks an error body or a
 * scrollable form from pageState. A loading dialog is drawn over either body while loading is set.
 * The form is made of small private composables: a name field, switch rows built on SettingRow,
 * read-only date and location fields that turn taps into callbacks through collectClickAsState, a
 * gender radio group and a save button. The birth date picker is drawn only while
 * form.datePickerDialog is true, so it stays open until the caller's state clears that flag.
 */
@file:JvmName("UserDataSettingsContentKt")

package it.subito.userdata.impl

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.common.ui.compose.composables.CactusLoadingDialog
import it.subito.common.ui.compose.composables.snackbar.ShowSnackbarEffect
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.user.Gender
import app.ui.compose.FieldSize
import app.ui.compose.LoadState
import app.ui.compose.TextLabel
import app.ui.compose.TrailingIndicator
import app.ui.compose.cactusTextField

/**
 * Single-line name field whose text comes only from state.value, so typed characters appear only
 * after the caller feeds the new value back through state. A non-null errorResId is resolved to a
 * string and shown through LoadState.WithError.
 */
@Composable
private fun NameForm(
    onNameChanged: (String) -> Unit,
    state: NameViewState,
    modifier: Modifier = Modifier,
) {
    cactusTextField(
        modifier = modifier
            .fillMaxWidth()
            .testTag("nameFormTestTag"),
        text = state.value,
        label = TextLabel(stringResource(R.string.user_data_setting_name_label)),
        loadState = state.errorResId?.let { LoadState.WithError(stringResource(it)) },
        textFieldSize = FieldSize.Large,
        maxLines = 1,
        maxLength = 60,
        onValueChange = onNameChanged,
    )
}

/**
 * Online-status switch row. It accepts only the Enabled variant, so the caller decides whether it
 * exists at all. The switch's new Boolean is dropped because onChange takes no argument, so the
 * handler must work out the new value from its own state.
 */
@Composable
private fun OnlineStatus(
    state: PresenceDisplayState.Enabled,
    onChange: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SettingRow(
        titleResId = R.string.user_data_setting_online_status_title,
        descriptionResId = R.string.user_data_setting_online_status_description,
        errorResId = state.errorResId,
        checked = state.value,
        onCheckedChange = { onChange() },
        modifier = modifier.testTag("onlineStatusSettingTestTag"),
    )
}

/**
 * Lays out the whole form in a fixed order inside one scrolling column. The caller's modifier
 * carries the Scaffold's top and bottom insets, and all actions go straight to the given lambdas.
 */
@Composable
private fun ScrollableContent(
    form: UserDataFormViewState,
    onNameChanged: (String) -> Unit,
    onSaveClick: () -> Unit,
    onPresenceClick: () -> Unit,
    onGenderChanged: (Gender) -> Unit,
    onFavoritesClick: () -> Unit,
    onDateClicked: () -> Unit,
    onLocationClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .testTag("scrollableContentTestTag")
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .background(CactusThemeValues.colors.background)
            .padding(
                horizontal = Dimensions.spacingMd,
                vertical = Dimensions.spacingXl,
            ),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
    ) {
        HeaderTitle()

        NameForm(onNameChanged = onNameChanged, state = form.name)

        NameDescription()

        val presence = form.presenceDisplayed
        // The smart cast lets only the Enabled variant reach OnlineStatus. Any other
        // PresenceDisplayState leaves the row out and leaves no gap.
        if (presence is PresenceDisplayState.Enabled) {
            OnlineStatus(state = presence, onChange = onPresenceClick)
        }

        val systemMessage = form.favoritesSystemMessage
        // Same pattern as presence: the favorites system message row is added only for
        // SystemMessageState.Enabled.
        if (systemMessage is SystemMessageState.Enabled) {
            SystemMessage(state = systemMessage, onChange = onFavoritesClick)
        }

        // The spacer has zero size, but spacedBy puts spacingMd on each side of it. The gap
        // between the two groups is therefore twice the normal spacing, for example 2 × spacingMd
        // instead of one.
        Spacer(Modifier)

        HeaderPersonalDataTitle()

        HeaderPersonalDataSubtitle()

        DateOfBirthForm(onClick = onDateClicked, state = form.birthdate)

        GenderForm(onGenderChanged = onGenderChanged, state = form.gender)

        LocationForm(state = form.location, onClick = onLocationClick)

        Spacer(Modifier)

        // The button has no enabled flag, so onSaveClick can fire in every CONTENT state,
        // including while fields show errors.
        cactusButton(
            modifier = Modifier
                .testTag("ctaSaveTestTag")
                .fillMaxWidth(),
            text = stringResource(R.string.user_data_cta_save),
            size = ComponentSize.Medium,
            variant = ButtonVariant.Solid,
            onClick = onSaveClick,
        )
    }
}

/**
 * Static error body with no actions of its own. Retry lives in BottomBar, which is drawn only for
 * the same ERROR page state.
 */
@Composable
private fun ScrollableError(modifier: Modifier) {
    Column(
        modifier = modifier
            .testTag("scrollableErrorTestTag")
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .background(CactusThemeValues.colors.background)
            .padding(
                horizontal = Dimensions.spacingMd,
                vertical = Dimensions.spacingXl,
            ),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
    ) {
        // A null contentDescription makes the image decorative, so accessibility services skip it
        // and read the two texts below it.
        Image(
            painter = painterResource(R.drawable.ic_error),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("errorImageTestTag"),
        )

        Text(
            text = stringResource(R.string.something_went_wrong_title),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("errorTitleTestTag"),
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.h5,
        )

        Text(
            text = stringResource(R.string.something_went_wrong_description),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("errorDescriptionTestTag"),
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.body2,
        )
    }
}

/**
 * One toggle row. Title, description and an optional error line are stacked on the left, and a
 * switch is pinned to the end edge. The checked value and the error both come from the caller.
 */
@Composable
private fun SettingRow(
    @StringRes titleResId: Int,
    @StringRes descriptionResId: Int,
    @StringRes errorResId: Int?,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        // All four refs are created every time. errorRef is constrained only when an error line is
        // actually drawn.
        val (titleRef, descriptionRef, errorRef, switchRef) = createRefs()

        Text(
            text = stringResource(titleResId),
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                // Ending the text at the switch's start, with fillToConstraints width, makes long
                // titles wrap before the switch instead of running underneath it.
                end.linkTo(switchRef.start)
                width = Dimension.fillToConstraints
            },
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.body1,
        )

        Text(
            text = stringResource(descriptionResId),
            modifier = Modifier.constrainAs(descriptionRef) {
                top.linkTo(titleRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(switchRef.start)
                width = Dimension.fillToConstraints
            },
            color = CactusThemeValues.colors.textSecondary,
            style = CactusThemeValues.typography.body2,
        )

        // The error line is added under the description only for a non-null id. It sets no color,
        // so it takes the caption style's color or the ambient content color.
        if (errorResId != null) {
            Text(
                text = stringResource(errorResId),
                modifier = Modifier.constrainAs(errorRef) {
                    top.linkTo(descriptionRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(switchRef.start)
                    width = Dimension.fillToConstraints
                },
                style = CactusThemeValues.typography.caption,
            )
        }

        CactusSwitch(
            onCheckedChange = onCheckedChange,
            checked = checked,
            modifier = Modifier.constrainAs(switchRef) {
                // Linking to both the parent's top and bottom centres the switch against the full
                // height of the text block, whether or not the error line is present.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            },
        )
    }
}

/**
 * System-message switch row, built the same way as OnlineStatus. The switch's Boolean is dropped,
 * and onChange decides the new value.
 */
@Composable
private fun SystemMessage(
    state: SystemMessageState.Enabled,
    onChange: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SettingRow(
        titleResId = R.string.user_data_setting_system_messages_title,
        descriptionResId = R.string.user_data_setting_system_messages_description,
        errorResId = state.errorResId,
        checked = state.value,
        onCheckedChange = { onChange() },
        modifier = modifier.testTag("systemMessageSettingTestTag"),
    )
}

/**
 * Entry point for User Data Settings screen.
 */
@Composable
fun UserDataSettingsContent(
    state: UserDataSettingsViewState,
    onNameChanged: (String) -> Unit,
    onSaveClick: () -> Unit,
    onRetryClick: () -> Unit,
    onPresenceClick: () -> Unit,
    onFavoritesSystemMessageClick: () -> Unit,
    onDateClicked: () -> Unit,
    onDatePicked: (Long) -> Unit,
    onDismissPicker: () -> Unit,
    onGenderChanged: (Gender) -> Unit,
    onLocationClick: () -> Unit,
) {
    // Error snackbar
    val snackbarHostState = remember { SnackbarHostState() }
    // The message is resolved to a string during composition. It is null when the form holds no
    // snackbarMessage, and ShowSnackbarEffect receives that null.
    ShowSnackbarEffect(
        hostState = snackbarHostState,
        message = state.form.snackbarMessage?.let { stringResource(it) },
    )

    // Scaffold wrapper
    val scaffoldBackground = CactusThemeValues.colors.background

    // Only the top and bottom of paddingValues are applied to the bodies below. Horizontal spacing
    // comes from each body's own padding.
    Scaffold(
        bottomBar = {
            BottomBar(state = state, onRetryClick = onRetryClick)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        backgroundColor = scaffoldBackground,
    ) { paddingValues ->
        Box {
            // Exactly one of the two bodies is drawn. The date dialog and the save button exist
            // only in the CONTENT branch.
            when (state.pageState) {
                UserDataSettingsViewState.PageState.ERROR -> ScrollableError(
                    modifier = Modifier.padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding(),
                    ),
                )

                UserDataSettingsViewState.PageState.CONTENT -> {
                    ScrollableContent(
                        form = state.form,
                        onNameChanged = onNameChanged,
                        onSaveClick = onSaveClick,
                        onPresenceClick = onPresenceClick,
                        onGenderChanged = onGenderChanged,
                        onFavoritesClick = onFavoritesSystemMessageClick,
                        onDateClicked = onDateClicked,
                        onLocationClick = onLocationClick,
                        modifier = Modifier.padding(
                            top = paddingValues.calculateTopPadding(),
                            bottom = paddingValues.calculateBottomPadding(),
                        ),
                    )
                    // Because it sits inside the CONTENT branch, the picker can never appear over
                    // the error body. The current birthdate millis, if any, is handed over as the
                    // initial selection.
                    if (state.form.datePickerDialog) {
                        DateDialog(
                            selectedDateMillis = state.form.birthdate.value,
                            onDatePicked = onDatePicked,
                            onDismiss = onDismissPicker,
                        )
                    }
                }
            }

            // Drawn last inside the Box, so the loading dialog sits above whichever body is
            // showing, including the error body.
            if (state.loading) {
                CactusLoadingDialog(modifier = Modifier.testTag("loadingDialogTestTag"))
            }
        }
    }
}

/**
 * Returns a state that is true once the interaction source reports a click.
 */
@Composable
private fun collectClickAsState(interactionSource: MutableInteractionSource): State<Boolean> {
    // remember keeps one flag per call site across recompositions, so each form field tracks its
    // own clicks.
    val isClicked = remember { mutableStateOf(false) }
    // A release sets the flag; any other interaction, such as a new press, resets it to false.
    LaunchedEffect(interactionSource) {
        // The collection runs in the effect's coroutine. It is cancelled and restarted only if a
        // different interactionSource is passed in.
        interactionSource.interactions.collect { interaction ->
            isClicked.value = interaction is PressInteraction.Release
        }
    }
    // The composition that read the click has spent it: a later redraw (a new state) does not repeat it.
    SideEffect { isClicked.value = false }
    // Callers read .value during composition, which subscribes them, so a change to the flag
    // triggers the recomposition that acts on the click.
    return isClicked
}

@Composable
private fun BottomBar(
    state: UserDataSettingsViewState,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Outside the ERROR page state this composable draws nothing, so the bottom bar slot stays
    // empty.
    if (state.pageState == UserDataSettingsViewState.PageState.ERROR) {
        cactusButton(
            modifier = modifier
                .testTag("ctaRetryTestTag")
                .fillMaxWidth()
                .padding(Dimensions.spacingMd),
            text = stringResource(R.string.user_data_cta_retry),
            size = ComponentSize.Medium,
            variant = ButtonVariant.Solid,
            onClick = onRetryClick,
        )
    }
}

/**
 * Material3 Switch recoloured with the theme's thumb and track colors. Its checked state comes
 * only from the caller, so it moves only when the caller's state changes.
 */
@Composable
private fun CactusSwitch(
    onCheckedChange: (Boolean) -> Unit,
    checked: Boolean,
    modifier: Modifier,
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = CactusThemeValues.colors.switchThumbChecked,
            checkedTrackColor = CactusThemeValues.colors.switchTrackChecked,
            uncheckedThumbColor = CactusThemeValues.colors.switchThumbUnchecked,
            uncheckedTrackColor = CactusThemeValues.colors.switchTrackUnchecked,
        ),
    )
}

/**
 * Birth date picker dialog. Confirm passes the selected millis to onDatePicked, and dismissing
 * calls onDismiss. The dialog never closes itself; the caller's datePickerDialog flag controls
 * whether it exists.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DateDialog(
    selectedDateMillis: Long?,
    onDatePicked: (Long) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reads the current moment once per composition. The default time zone applies, while the
    // locale only shapes the calendar's conventions.
    val calendar = Calendar.getInstance(Locale.ITALY)
    // The year and the millis are taken from the same Calendar instance, so they describe the same
    // moment. Both are then handed to MaxDateSelectableDates.
    val pair = Pair(calendar.get(Calendar.YEAR), calendar.timeInMillis)
    val currentYear = pair.component1()
    val nowMillis = pair.component2()

    // The picker state is remembered, so selectedDateMillis is used only as the starting
    // selection. Later changes to it do not move the picker while the dialog stays open.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = selectedDateMillis,
        selectableDates = MaxDateSelectableDates(nowMillis, currentYear),
    )

    // Confirm stays disabled until the user has a date selected, so onDatePicked never receives a
    // missing value.
    val isConfirmEnabled = derivedStateOf { datePickerState.selectedDateMillis != null }

    val colors = DatePickerDefaults.colors(
        containerColor = CactusThemeValues.colors.background,
    )

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { datePickerState.selectedDateMillis?.let(onDatePicked) },
                enabled = isConfirmEnabled.value,
            ) {
                // The platform's own OK and Cancel strings are used, so these labels follow the
                // device language, not the app's string resources.
                Text(text = stringResource(android.R.string.ok))
            }
        },
        modifier = modifier.testTag("birthdatePickerDialogTestTag"),
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(android.R.string.cancel))
            }
        },
        colors = colors,
    ) {
        DatePicker(state = datePickerState)
    }
}

/**
 * Read-only birth date field. A tap is detected through its interaction source and turned into
 * onClick, which the caller uses to open the picker. Its text is the stored millis formatted in
 * Italian.
 */
@Composable
private fun DateOfBirthForm(
    onClick: () -> Unit,
    state: DateOfBirthViewState,
    modifier: Modifier = Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The flag is read during composition, so onClick runs once, in the recomposition that
    // follows a release.
    if (collectClickAsState(interactionSource).value) {
        onClick()
    }

    val formatted = state.value?.let {
        // SimpleDateFormat.format accepts the Long as epoch millis in the default time zone. For
        // example, a value for 5 March 1990 becomes "5 marzo 1990". A null value gives an empty
        // text.
        SimpleDateFormat("d MMMM yyyy", Locale.ITALY).format(it)
    } ?: ""

    cactusTextField(
        modifier = modifier
            .fillMaxWidth()
            .testTag("birthdateFormTestTag"),
        text = formatted,
        placeholder = stringResource(R.string.user_data_hint_select),
        label = TextLabel(stringResource(R.string.user_data_label_date_of_birth)),
        loadState = state.errorResId?.let { LoadState.WithError(stringResource(it)) },
        textFieldSize = FieldSize.Large,
        readOnly = true,
        maxLength = 50,
        interactionSource = interactionSource,
        onValueChange = { onClick() },
    )
}

/**
 * Radio group listing every Gender. The selected button is the one equal to state.value, and
 * clicking any button reports its gender, even one already selected.
 */
@Composable
private fun GenderForm(
    onGenderChanged: (Gender) -> Unit,
    state: GenderViewState,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.user_data_label_gender),
            modifier = Modifier
                .testTag("genderLabelTestTag")
                .fillMaxWidth()
                .padding(bottom = Dimensions.spacingXs),
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.caption,
        )

        // Clipping and the Surface shape use the same rounded corners, so both the border and the
        // content follow the same outline.
        Surface(
            modifier = Modifier.clip(RoundedCornerShape(Dimensions.spacingXs)),
            shape = RoundedCornerShape(Dimensions.spacingXs),
            color = CactusThemeValues.colors.background,
            border = BorderStroke(Dimensions.borderWidth, CactusThemeValues.colors.border),
        ) {
            Column {
                // Gender.entries follows declaration order, so the rows appear as MALE, FEMALE,
                // UNDEFINED, each labelled through labelResId.
                Gender.entries.forEach { gender ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(
                            selected = state.value == gender,
                            onClick = { onGenderChanged(gender) },
                        )
                        // Only the RadioButton reacts to taps. The label text beside it is not
                        // clickable.
                        Text(text = stringResource(gender.labelResId))
                    }
                }
            }
        }
    }
}

/**
 * Subtitle text under the personal data title, full width in body1.
 */
@Composable
private fun HeaderPersonalDataSubtitle(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.user_data_header_personal_data_subtitle),
        modifier = modifier
            .fillMaxWidth()
            .testTag("personalDataHeaderSubtitleTestTag"),
        color = CactusThemeValues.colors.textPrimary,
        style = CactusThemeValues.typography.body1,
    )
}

/**
 * Title that opens the personal data group, in the same h5 style as the page header.
 */
@Composable
private fun HeaderPersonalDataTitle(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.user_data_header_personal_data_title),
        modifier = modifier
            .fillMaxWidth()
            .testTag("personalDataHeaderTitleTestTag"),
        color = CactusThemeValues.colors.textPrimary,
        style = CactusThemeValues.typography.h5,
    )
}

/**
 * Top header of the form, drawn first in ScrollableContent.
 */
@Composable
private fun HeaderTitle(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.user_data_header_title),
        modifier = modifier
            .fillMaxWidth()
            .testTag("headerTitleTestTag"),
        color = CactusThemeValues.colors.textPrimary,
        style = CactusThemeValues.typography.h5,
    )
}

/**
 * Read-only location field. It reuses collectClickAsState the same way the birth date field does,
 * so a tap calls onClick once. It shows the town's displayValue, or empty text when either the
 * location or its town is null.
 */
@Composable
private fun LocationForm(
    state: LocationViewState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    if (collectClickAsState(interactionSource).value) {
        onClick()
    }

    val formatted = state.value?.town?.displayValue ?: ""

    cactusTextField(
        modifier = modifier
            .fillMaxWidth()
            .testTag("locationFormTestTag"),
        text = formatted,
        placeholder = stringResource(R.string.user_data_hint_select),
        label = TextLabel(stringResource(R.string.user_data_label_location)),
        loadState = state.errorResId?.let { LoadState.WithError(stringResource(it)) },
        textFieldSize = FieldSize.Large,
        textFieldPrefix = TrailingIndicator.WithIcon(R.drawable.ic_chevron_right),
        maxLines = 1,
        readOnly = true,
        maxLength = 50,
        interactionSource = interactionSource,
    )
}

/**
 * Secondary helper text placed right under the name field.
 */
@Composable
private fun NameDescription(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.user_data_setting_name_description),
        modifier = modifier
            .fillMaxWidth()
            .testTag("nameDescriptionTestTag"),
        color = CactusThemeValues.colors.textSecondary,
        style = CactusThemeValues.typography.body2,
    )
}

/** The label of each gender's radio row. */
private val Gender.labelResId: Int
    get() = when (this) {
        // Used as an expression, this when must cover every Gender, so a new enum entry stops
        // compiling until it gets a label here.
        Gender.MALE -> R.string.user_data_edit_screen_gender_male
        Gender.FEMALE -> R.string.user_data_edit_screen_gender_female
        Gender.UNDEFINED -> R.string.user_data_edit_screen_gender_undefined
    }
