/*
 * Builds the make-offer screen in Compose: a toolbar with a close icon, a title and description
 * block, a euro price field, the original price with an optional warning line, and a continue
 * button at the bottom. OfferScreen reads each view state from OfferViewModel through
 * BindToComposable and sends user input back as intents. Every edit sends PriceChanged, the button
 * and the keyboard Go action both send SendOffer, and system back sends Close. The private
 * composables receive plain values and callbacks and never touch the model. Side effects from the
 * model end the flow through onMessageSent.
 */
@file:JvmName("OfferScreenKt")

package it.subito.makeprooffer.impl.ui.offer

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import app.ui.theme.CactusThemeValues
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.snackbar.CactusSnackbar
import it.subito.common.ui.compose.composables.snackbar.SnackbarSize
import it.subito.common.ui.compose.composables.snackbar.SnackbarTone
import it.subito.makeprooffer.impl.R
import it.subito.mviarchitecture.api.utils.BindToComposable
import it.subito.mviarchitecture.api.utils.getViewModelFactory

import kotlinx.coroutines.android.awaitFrame

import app.ui.compose.TextLabel
import app.ui.compose.TrailingIndicator
import app.ui.compose.cactusTextField
import app.ui.theme.CactusThemeValues as CactusTheme
import app.ui.theme.Dimensions

/**
 * The default model comes from viewModel with a factory built from the injector, so it is tied to
 * the current ViewModelStoreOwner and kept across recompositions. Callers can pass their own model
 * and ScaffoldState instead of the defaults.
 */
@Composable
internal fun OfferScreen(
    modifier: Modifier = Modifier,
    onToolbarButtonClick: () -> Unit,
    onMessageSent: () -> Unit,
    state: ScaffoldState = rememberScaffoldState(),
    model: OfferViewModel = getViewModelFactory().let { injector ->
        viewModel(initializer = OfferViewModelFactory(injector))
    },
) {
    // The system back gesture dispatches Close before running the close callback.
    // The toolbar close icon calls onToolbarButtonClick directly and dispatches nothing.
    BackHandler(onBack = {
        model.emitIntent(OfferModelViewIntent.Close)
        onToolbarButtonClick()
    })
    // The side-effect block ignores the value it receives, so every side effect the model emits
    // calls onMessageSent. The content lambda ignores its first argument and rebuilds the Scaffold
    // from each new viewState.
    model.BindToComposable(
        sideEffectBlock = { onMessageSent() }
    ) { _, viewState ->
        Scaffold(
            modifier = modifier,
            scaffoldState = state,
            topBar = {
                TopBar(
                    onClose = onToolbarButtonClick
                )
            },
            bottomBar = {
                BottomBar(
                    enabled = viewState.isContinueEnabled,
                    onClick = { model.emitIntent(OfferModelViewIntent.SendOffer) }
                )
            },
            snackbarHost = {
                val messageError = viewState.snackBarState?.icon
                if (messageError != null) {
                    // The snackbar is composed only while snackBarState holds a non-null icon.
                    // When either of them becomes null, the host slot is left empty.
                    Snackbar(
                        scaffoldState = state,
                        iconRes = messageError
                    )
                }
            }
        ) { paddingValues ->
            ContentOfferScreen(
                originalPrice = viewState.originalPrice,
                currentOffer = viewState.currentOffer,
                loading = viewState.showLowPriceError,
                enabled = viewState.isContinueEnabled,
                modifier = Modifier.padding(paddingValues),
                onPriceChanged = { model.emitIntent(OfferModelViewIntent.PriceChanged(it)) },
                onContinue = { model.emitIntent(OfferModelViewIntent.SendOffer) }
            )
        }
    }
}

/**
 * Full-width continue button below the content. Its enabled flag comes from isContinueEnabled, the
 * same flag that picks the keyboard action in PriceField.
 */
@Composable
private fun BottomBar(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the padding, so the theme colour also fills the side and
    // bottom margins around the button. The top padding is zero, so the button sits directly under
    // the content.
    cactusButton(
        modifier = modifier
            .background(CactusThemeValues.colors.background)
            .fillMaxWidth()
            .padding(
                start = Dimensions.spacingMd,
                end = Dimensions.spacingMd,
                top = 0.dp,
                bottom = Dimensions.spacingMd
            ),
        text = stringResource(id = R.string.cta_makeproffers_accinfo_Cta),
        size = ComponentSize.Large,
        variant = ButtonVariant.Solid,
        enabled = enabled,
        onClick = { onClick() }
    )
}

/**
 * Toolbar with an empty title whose only action is the close icon.
 */
@Composable
private fun TopBar(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) {
    val backgroundColor = CactusThemeValues.colors.background
    TopAppBar(
        title = { },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onClose) {
                // contentDescription is null, so accessibility services get no label for this
                // icon.
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        },
        backgroundColor = backgroundColor
    )
}

/**
 * ContentOfferScreen is public, unlike its sibling composables. It takes only strings, flags and
 * callbacks, so it can be composed with fixed values and no view model.
 */
@Composable
fun ContentOfferScreen(
    originalPrice: String,
    currentOffer: String,
    loading: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onPriceChanged: (String) -> Unit,
    onContinue: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The requester is remembered, so it keeps the same identity across recompositions.
    val focusRequester = remember { FocusRequester() }
    // Because the key is the remembered requester, this effect runs once when the content enters
    // composition, not on every state change.
    LaunchedEffect(key1 = focusRequester) {
        // Wait for the first frame so the field is attached before requesting focus
        awaitFrame()
        focusRequester.requestFocus()
    }
    // fillMaxHeight together with background-before-padding paints the whole area the Scaffold
    // gives the content, including the horizontal margins.
    Column(
        modifier = modifier
            .background(CactusTheme.colors.background)
            .fillMaxHeight()
            .padding(horizontal = Dimensions.spacingMd),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(top = Dimensions.spacingXl),
            text = stringResource(id = R.string.title_makeproffers_accinfo),
            color = CactusTheme.colors.textPrimary,
            style = CactusTheme.typography.h5
        )
        Text(
            modifier = Modifier.padding(top = Dimensions.spacingMd),
            text = stringResource(id = R.string.description_makeproffers_accinfo),
            color = CactusTheme.colors.textPrimary,
            style = CactusTheme.typography.body1
        )
        Text(
            modifier = Modifier.padding(top = Dimensions.spacingMd),
            text = stringResource(id = R.string.subtitle_makeproffers_accinfo),
            color = CactusTheme.colors.textPrimary,
            style = CactusTheme.typography.caption
        )
        PriceField(
            currentOffer = currentOffer,
            enabled = enabled,
            focusRequester = focusRequester,
            focusManager = focusManager,
            onPriceChanged = onPriceChanged,
            onContinue = onContinue
        )
        // Always shown; the originalPrice string is formatted into this line.
        Text(
            modifier = Modifier.padding(top = Dimensions.spacingXs),
            text = stringResource(R.string.txt_makeproffers_original_price, originalPrice),
            color = CactusTheme.colors.textSecondary,
            style = CactusTheme.typography.body1
        )
        // While the offer is too low, a warning line is shown below the price. It is
        // formatted with originalPrice, not with the current offer.
        if (loading) {
            // In OfferScreen, loading is fed from viewState.showLowPriceError.
            Text(
                modifier = Modifier.padding(top = Dimensions.spacingSm),
                text = stringResource(R.string.txt_makeproffers_offer_confirmation, originalPrice),
                color = CactusTheme.colors.warning,
                style = CactusTheme.typography.body1
            )
        }
    }
}

@Composable
private fun PriceField(
    currentOffer: String,
    enabled: Boolean,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    onPriceChanged: (String) -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A fixed euro sign, passed to the field as its prefix.
    val euroPrice = TrailingIndicator.WithText("€")
    val label = stringResource(id = R.string.cta_makeproffers_accinfo)
    // Remembered so that one transformation instance is reused across recompositions instead of
    // being rebuilt on each one.
    val visual = remember { ThousandSeparatorTransformation() }
    // NumberPassword asks for a numeric keypad. The IME action follows enabled: when enabled is
    // true the key is Go, which clears focus and sends the offer. When it is false the key is
    // Done, which only clears focus, so the keyboard cannot submit while the button is disabled.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.NumberPassword,
        imeAction = if (enabled) {
            ImeAction.Go
        } else {
            ImeAction.Done
        }
    )
    // clearFocus(true) forces focus off the field. In onGo, focus is cleared before onContinue
    // runs, so the field is no longer focused when SendOffer is dispatched.
    val keyboardActions = KeyboardActions(
        onGo = {
            focusManager.clearFocus(true)
            onContinue()
        },
        onDone = { focusManager.clearFocus(true) }
    )
    // The "price_tag" test tag lets UI tests locate the field. The focusRequester modifier links
    // this field to the requester created in ContentOfferScreen, so the launch effect focuses it.
    // The field displays currentOffer from state, and each change is forwarded unchanged to
    // onPriceChanged, with maxLength set to 8.
    cactusTextField(
        modifier = modifier
            .testTag("price_tag")
            .padding(top = Dimensions.spacingXs)
            .focusRequester(focusRequester),
        text = currentOffer,
        label = TextLabel(label),
        textFieldPrefix = euroPrice,
        maxLength = 8,
        visualTransformation = visual,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        onValueChange = { newValue ->
            onPriceChanged(newValue)
        }
    )
}

/**
 * Small negative-tone snackbar whose icon comes from the view state.
 */
@Composable
private fun Snackbar(
    scaffoldState: ScaffoldState,
    @DrawableRes iconRes: Int,
) {
    // It is bound to the SnackbarHostState owned by the Scaffold's ScaffoldState, the same state
    // passed into OfferScreen.
    CactusSnackbar(
        snackbarHostState = scaffoldState.snackbarHostState,
        modifier = Modifier.padding(Dimensions.spacingXs),
        icon = iconRes,
        snackbarSize = SnackbarSize.Small,
        snackbarTone = SnackbarTone.Negative
    )
}
