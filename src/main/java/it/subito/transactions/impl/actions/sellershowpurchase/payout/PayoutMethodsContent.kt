/*
 * Renders the seller's payout and payin methods screen from a PayoutMethodsViewState and passes
 * every user action to callbacks supplied by the caller. Apart from the remembered snackbar host
 * and scroll state, it keeps no state of its own. PayoutMethodsScreen wraps PayoutMethodsContent
 * in a Scaffold with a back-arrow top bar. The content stacks an optional payout block, an
 * optional payin block and a terms message, and overlays a snackbar driven by state.errorAction.
 * Each block shows exactly one of: loading placeholders, an error panel with retry, an empty state
 * (payin only), or the item list, chosen by checking loading, items and error in a fixed order.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.CactusThemeValues
import app.ui.theme.ThemeProvider
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.ListItem
import it.subito.common.ui.compose.composables.ListItemEnd
import it.subito.common.ui.compose.composables.StartAdornment
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.common.ui.compose.composables.snackbar.Snackbar
import it.subito.common.ui.compose.composables.snackbar.ShowSnackbarEffect
import payment.form.PaymentMethod
import payment.form.PaymentSource
import app.compose.buyerreturn.ReturnActionBinder
import android.view.View
import it.subito.transactions.impl.R

/**
 * This is the top-level entry point. It only lays out the Scaffold and passes every callback
 * unchanged to PayoutMethodsContent, so behaviour changes belong in the callers or in the content
 * composable.
 */
@Composable
internal fun PayoutMethodsScreen(
    state: PayoutMethodsViewState,
    onPayoutMethodClick: (PayoutMethodItem) -> Unit,
    onUserDataClick: () -> Unit,
    onPaymentMethodClick: (PaymentMethod) -> Unit,
    onTosClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onPayoutErrorRetryClick: () -> Unit,
    onPayinErrorRetryClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // In the content modifier, verticalScroll comes before background and padding, so the
    // background colour and the top inset apply to the scrolled content. Only the Scaffold's top
    // padding is used, so any bottom inset it reports is ignored.
    Scaffold(
        topBar = {
            TopAppBar(
                modifier = Modifier.testTag("topAppBar"),
                title = { TopBarTitle(Modifier) },
                navigationIcon = { TopBarIcon(onBackPressed = onBackPressed) },
                backgroundColor = CactusThemeValues.colors.backgroundPrimary,
            )
        },
        content = { paddingValues ->
            PayoutMethodsContent(
                state = state,
                onPayoutMethodClick = onPayoutMethodClick,
                onUserDataClick = onUserDataClick,
                onPaymentMethodClick = onPaymentMethodClick,
                onTosClick = onTosClick,
                onPrivacyClick = onPrivacyClick,
                onPayoutErrorRetryClick = onPayoutErrorRetryClick,
                onPayinErrorRetryClick = onPayinErrorRetryClick,
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(color = CactusThemeValues.colors.backgroundSecondary)
                    .padding(top = paddingValues.calculateTopPadding())
                    .testTag("content"),
            )
        },
    )
}

/**
 * The outer Box receives the whole modifier built by PayoutMethodsScreen, including scrolling. A
 * caller that passes no scroll modifier gets a column that does not scroll.
 */
@Composable
internal fun PayoutMethodsContent(
    state: PayoutMethodsViewState,
    onPayoutMethodClick: (PayoutMethodItem) -> Unit,
    onUserDataClick: () -> Unit,
    onPaymentMethodClick: (PaymentMethod) -> Unit,
    onTosClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onPayoutErrorRetryClick: () -> Unit,
    onPayinErrorRetryClick: () -> Unit,
    modifier: Modifier,
) {
    // remember keeps the same SnackbarHostState across recompositions, so a snackbar that is
    // already showing is not lost when the state changes.
    val snackbarHostState = remember { SnackbarHostState() }
    // The effect shows state.errorAction through this host state, and the Snackbar added at the
    // end of the Box renders it.
    ShowSnackbarEffect(snackbarHostState, state.errorAction)
    // A Box is used so that the Snackbar is drawn on top of the Column instead of being stacked
    // after it.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Each section appears only when its enabled flag is true. When both flags are false,
            // only the terms message remains.
            if (state.payoutMethodsState.enabled) {
                HeaderPayout(Modifier)
                PayoutSection(
                    state = state.payoutMethodsState,
                    onUserDataClick = onUserDataClick,
                    onPayoutMethodClick = onPayoutMethodClick,
                    onRetryClick = onPayoutErrorRetryClick,
                )
            }
            if (state.payinMethodsState.enabled) {
                // The spacer sits inside the payin branch. It separates the two sections, and it
                // also adds top space when the payout section is hidden.
                Spacer(modifier = Modifier.height(ThemeProvider.Dimensions.spacingXl))
                HeaderPayin(Modifier)
                PayinSection(
                    state = state.payinMethodsState,
                    onSelect = onPaymentMethodClick,
                    onRetryClick = onPayinErrorRetryClick,
                )
            }
            // The terms message is shown unconditionally, after whichever sections are enabled.
            TosMessage(
                onTosClick = onTosClick,
                onPrivacyClick = onPrivacyClick,
            )
        }
        // The Snackbar is declared after the Column, so it is drawn last and sits above the
        // content.
        Snackbar(snackbarHostState)
    }
}

/**
 * Shows the top bar title from a string resource, using the theme's h6 style and primary text
 * colour.
 */
@Composable
fun TopBarTitle(modifier: Modifier) {
    val title: String = stringResource(id = R.string.title_payout_methods)
    val colors = CactusThemeValues.colors
    val typography = CactusThemeValues.typography
    Text(
        text = title,
        modifier = modifier.testTag("toolbarTitle"),
        style = typography.h6,
        color = colors.textPrimary,
    )
}

@Composable
fun TopBarIcon(modifier: Modifier = Modifier, onBackPressed: () -> Unit) {
    // The passed modifier and the test tag go on the Icon, not on the IconButton, so they do not
    // change the touch target.
    IconButton(
        onClick = onBackPressed,
        content = {
            Icon(
                modifier = modifier.testTag("toolbarIcon"),
                imageVector = Icons.AutoMirrored.Default.ArrowBack,
                contentDescription = "Torna indietro",
            )
        },
    )
}

/**
 * Title and description block above the payin list. Its layout matches HeaderPayout and only the
 * strings and test tags differ, so a styling change usually has to be made in both.
 */
@Composable
private fun HeaderPayin(modifier: Modifier) {
    val colors = CactusThemeValues.colors
    val typography = CactusThemeValues.typography
    Column(
        modifier = modifier.background(colors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.payin_body_title),
            modifier = Modifier
                .testTag("payinHeaderTitle")
                .fillMaxWidth()
                .padding(
                    start = ThemeProvider.Dimensions.spacingMd,
                    top = ThemeProvider.Dimensions.spacingMd,
                    end = ThemeProvider.Dimensions.spacingMd,
                    bottom = ThemeProvider.Dimensions.spacingXs,
                ),
            style = typography.subtitle1.copy(
                color = colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        Text(
            text = stringResource(R.string.payin_body_description),
            modifier = Modifier
                .testTag("payinHeaderDescription")
                .fillMaxWidth()
                .padding(
                    horizontal = ThemeProvider.Dimensions.spacingMd,
                    vertical = ThemeProvider.Dimensions.spacingXs,
                ),
            style = typography.body1.copy(
                color = colors.textPrimary,
            ),
        )
    }
}

/**
 * Title and description block above the payout list, styled the same way as HeaderPayin.
 */
@Composable
private fun HeaderPayout(modifier: Modifier) {
    val colors = CactusThemeValues.colors
    val typography = CactusThemeValues.typography
    Column(
        modifier = modifier.background(colors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.payout_body_title),
            modifier = Modifier
                .testTag("payoutHeaderTitle")
                .fillMaxWidth()
                .padding(
                    start = ThemeProvider.Dimensions.spacingMd,
                    top = ThemeProvider.Dimensions.spacingMd,
                    end = ThemeProvider.Dimensions.spacingMd,
                    bottom = ThemeProvider.Dimensions.spacingXs,
                ),
            style = typography.subtitle1.copy(
                color = colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        Text(
            text = stringResource(R.string.payout_body_description),
            modifier = Modifier
                .testTag("payoutHeaderDescription")
                .fillMaxWidth()
                .padding(
                    horizontal = ThemeProvider.Dimensions.spacingMd,
                    vertical = ThemeProvider.Dimensions.spacingXs,
                ),
            style = typography.body1.copy(
                color = colors.textPrimary,
            ),
        )
    }
}

/**
 * Chooses one view for the payout block from the loading, items and error fields. The when checks
 * run top to bottom, so an earlier condition wins over a later one.
 */
@Composable
private fun PayoutSection(
    modifier: Modifier = Modifier,
    state: PayoutMethodsViewState.PayoutMethodsState,
    onUserDataClick: () -> Unit,
    onRetryClick: () -> Unit,
    onPayoutMethodClick: (PayoutMethodItem) -> Unit,
) {
    when {
        // Placeholders appear only while loading with no items. If items already exist during
        // loading, the list is shown with its rows in loading mode instead.
        state.loading && state.items.isEmpty() -> PayoutLoadingPlaceholder(modifier)
        // An error hides any items present, and an empty string counts as no error. For example,
        // loading true, items empty and an error set still shows placeholders, because the first
        // branch matches first.
        state.error.isNullOrEmpty().not() -> ErrorContent(
            modifier = modifier.testTag("payoutErrorContent"),
            title = stringResource(id = R.string.error_payout_methods_title),
            message = state.error!!, // non-null here because we check error.isNullOrEmpty() above
            onRetryClick = onRetryClick,
        )

        else -> PayoutList(
            modifier = modifier,
            state = state,
            onSelect = onPayoutMethodClick,
            onUserDataClick = onUserDataClick,
        )
    }
}

/**
 * Uses the same precedence as PayoutSection, plus an empty state for when loading has finished
 * with no items and no error.
 */
@Composable
private fun PayinSection(
    modifier: Modifier = Modifier,
    state: PayoutMethodsViewState.PayinMethodsState,
    onSelect: (PaymentMethod) -> Unit,
    onRetryClick: () -> Unit,
) {
    when {
        state.loading && state.items.isEmpty() -> PayinLoadingPlaceholder(modifier)
        // For example, loading false, items empty and error null or empty shows the empty
        // illustration. The same case with an error message set falls through to the error panel.
        !state.loading && state.items.isEmpty() && state.error.isNullOrEmpty() -> PayinEmptyState(modifier)
        state.error.isNullOrEmpty().not() -> ErrorContent(
            modifier = modifier.testTag("payinErrorContent"),
            title = stringResource(id = R.string.error_payin_methods_title),
            message = state.error!!, // non-null here because we check error.isNullOrEmpty() above
            onRetryClick = onRetryClick,
        )

        else -> PayinList(
            modifier = modifier,
            state = state,
            onSelect = onSelect,
        )
    }
}

/**
 * Lists every payout item in state order, followed by the account data row when accountData is
 * present. state.loading is passed to each row.
 */
@Composable
private fun PayoutList(
    modifier: Modifier,
    state: PayoutMethodsViewState.PayoutMethodsState,
    onSelect: (PayoutMethodItem) -> Unit,
    onUserDataClick: () -> Unit,
) {
    // Only Existing items are counted, so the default pill appears only when there are at least
    // two Existing items. For example, one Existing plus one non-Existing item gives a count of 1,
    // so no pill is shown, even on the default one.
    val hasMultipleExisting = state.items.count { it is PayoutMethodItem.Existing } > 1
    Column(
        modifier = modifier.testTag("payoutList"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        state.items.forEach { item ->
            PayoutItem(
                modifier = Modifier,
                item = item,
                onSelect = onSelect,
                isLoading = state.loading,
                showDefaultLabel = hasMultipleExisting,
            )
        }
        // The user data row depends only on accountData being non-null. Its contents are not read
        // here, and tapping the row calls onUserDataClick.
        if (state.accountData != null) {
            ListItem(
                modifier = Modifier.testTag("userRow"),
                title = stringResource(R.string.user_data_title),
                endAdornment = ListItemEnd.WITH_ARROW,
                onCTAClick = onUserDataClick,
                isLoading = state.loading,
            )
        }
    }
}

/**
 * Builds one payout row, with the title taken from the item's string resource id. The adornment
 * tap and the row tap both call onSelect with the same item, so they have the same effect.
 */
@Composable
private fun PayoutItem(
    modifier: Modifier,
    item: PayoutMethodItem,
    onSelect: (PayoutMethodItem) -> Unit,
    isLoading: Boolean,
    showDefaultLabel: Boolean,
) {
    ListItem(
        modifier = modifier,
        startAdornment = StartAdornment.WITH_BADGE,
        title = stringResource(id = item.title),
        description = item.description,
        endAdornment = if (item is PayoutMethodItem.Existing) {
            // Existing methods get a button as the end adornment, and any other item gets an
            // arrow.
            ListItemEnd.WITH_BUTTON
        } else {
            ListItemEnd.WITH_ARROW
        },
        pill = if ((item as? PayoutMethodItem.Existing)?.isDefault == true && showDefaultLabel) {
            stringResource(R.string.payment_method_selected)
        } else {
            null
        },
        descriptionActionText = stringResource(id = R.string.payin_body_edit),
        leadingIcon = item.badge,
        onAdornmentClick = { onSelect(item) },
        onCTAClick = { onSelect(item) },
        isLoading = isLoading,
    )
}

/**
 * Lists every payin method in state order, passing the shared loading flag to each row.
 */
@Composable
private fun PayinList(
    modifier: Modifier,
    state: PayoutMethodsViewState.PayinMethodsState,
    onSelect: (PaymentMethod) -> Unit,
) {
    // Unlike the payout list, every item counts here. With two or more methods, the one flagged
    // default shows the pill; a single method never does.
    val hasDefaultLabel = state.items.size > 1
    Column(
        modifier = modifier.testTag("payinList"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        state.items.forEach { item ->
            PayinItem(
                item = item,
                onSelect = onSelect,
                isLoading = state.loading,
                showDefaultLabel = hasDefaultLabel,
            )
        }
    }
}

/**
 * Centred illustration, title and description, shown by PayinSection when loading is done and
 * there are no items and no error.
 */
@Composable
private fun PayinEmptyState(modifier: Modifier) {
    val colors = CactusThemeValues.colors
    val typography = CactusThemeValues.typography
    Column(
        modifier = modifier
            .testTag("payinEmptyContent")
            .background(colors.backgroundPrimary)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier.testTag("payinEmptyImage"),
            painter = painterResource(id = R.drawable.illu_empty_payin),
            contentDescription = null,
        )
        Text(
            text = stringResource(R.string.payin_empty_title),
            modifier = Modifier
                .testTag("payinEmptyTitle")
                .fillMaxWidth()
                .padding(
                    start = ThemeProvider.Dimensions.spacingMd,
                    top = ThemeProvider.Dimensions.spacingMd,
                    end = ThemeProvider.Dimensions.spacingMd,
                    bottom = ThemeProvider.Dimensions.spacingXs,
                ),
            style = typography.subtitle1.copy(
                color = colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
            ),
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.payin_empty_description),
            modifier = Modifier
                .testTag("payinEmptyDescription")
                .fillMaxWidth()
                .padding(
                    start = ThemeProvider.Dimensions.spacingMd,
                    top = ThemeProvider.Dimensions.spacingXs,
                    end = ThemeProvider.Dimensions.spacingMd,
                    bottom = ThemeProvider.Dimensions.spacingMd,
                ),
            style = typography.body1.copy(
                color = colors.textPrimary,
            ),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Builds one payin row, deriving its title and description from the concrete PaymentSource.
 */
@Composable
private fun PayinItem(
    modifier: Modifier = Modifier,
    item: PaymentMethod,
    onSelect: (PaymentMethod) -> Unit,
    isLoading: Boolean,
    showDefaultLabel: Boolean,
) {
    // The when is used as an expression without else, so it must cover every PaymentSource
    // subtype. Adding a subtype will not compile until a branch is added here.
    val (title, description) = when (val method = item.method) {
        is PaymentSource.Card -> {
            // For example, cardType "Visa" with lastDigits "1234" gives the title "Visa ****1234",
            // and expMonth 3 with expYear 2027 gives "Scadenza 3/2027". Each value is inserted as
            // its string form, with no formatting added.
            method.cardType + " ****" + method.lastDigits to
                "Scadenza ${method.expMonth}/${method.expYear}"
        }

        is PaymentSource.PayPalAccount -> "Conto PayPal" to method.email
    }
    // Payin rows always end with a button adornment, and a null imageRes falls back to the generic
    // payin drawable.
    ListItem(
        modifier = modifier.testTag("payinRow"),
        startAdornment = StartAdornment.WITH_BADGE,
        title = title,
        description = description,
        endAdornment = ListItemEnd.WITH_BUTTON,
        pill = if (item.default && showDefaultLabel) {
            stringResource(R.string.payment_method_selected)
        } else {
            null
        },
        descriptionActionText = stringResource(id = R.string.payin_body_edit),
        leadingIcon = item.imageRes ?: R.drawable.payin_generic,
        onAdornmentClick = { onSelect(item) },
        onCTAClick = { onSelect(item) },
        isLoading = isLoading,
    )
}

/**
 * Shown while payin methods are loading with no items: two empty rows in loading mode. Both rows
 * share one test tag, so tests find two matching nodes.
 */
@Composable
private fun PayinLoadingPlaceholder(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        (1..2).forEach {
            ListItem(
                modifier = Modifier.testTag("payinLoadingPlaceholder"),
                startAdornment = StartAdornment.WITH_BADGE,
                title = "",
                description = "",
                isLoading = true,
            )
        }
    }
}

/**
 * The same two-row skeleton as PayinLoadingPlaceholder, tagged for the payout section.
 */
@Composable
private fun PayoutLoadingPlaceholder(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        (1..2).forEach {
            ListItem(
                modifier = Modifier.testTag("payoutLoadingPlaceholder"),
                startAdornment = StartAdornment.WITH_BADGE,
                title = "",
                description = "",
                isLoading = true,
            )
        }
    }
}

/**
 * Shared error panel for both sections: an illustration, the caller's title and message, and a
 * retry button that calls onRetryClick. The caller sets the section's test tag through modifier.
 */
@Composable
private fun ErrorContent(
    modifier: Modifier,
    title: String,
    message: String,
    onRetryClick: () -> Unit,
) {
    Column(
        modifier = modifier.background(CactusThemeValues.colors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.illu_generic_error),
            contentDescription = null,
            modifier = Modifier.wrapContentHeight(),
        )
        Text(
            text = title,
            modifier = Modifier
                .padding(top = ThemeProvider.Dimensions.spacingXs2)
                .fillMaxWidth(),
            style = CactusThemeValues.typography.subtitle1,
            textAlign = TextAlign.Center,
            color = CactusThemeValues.colors.textPrimary,
        )
        Text(
            text = message,
            modifier = Modifier
                .padding(top = ThemeProvider.Dimensions.spacingXs2)
                .fillMaxWidth(),
            style = CactusThemeValues.typography.body1,
            textAlign = TextAlign.Center,
            color = CactusThemeValues.colors.textPrimary,
        )
        // The retry button's test tag is the same in both sections, so tests tell them apart
        // through the parent's payoutErrorContent or payinErrorContent tag.
        cactusButton(
            modifier = Modifier
                .padding(
                    top = ThemeProvider.Dimensions.spacingLg,
                    bottom = ThemeProvider.Dimensions.spacingLg,
                )
                .testTag("button"),
            text = stringResource(id = R.string.error_retry),
            size = ComponentSize.Large,
            variant = ButtonVariant.Solid,
            onClick = onRetryClick,
        )
    }
}

/**
 * Embeds the terms and privacy text as an Android View built by ReturnActionBinder, passing the
 * TOS and privacy callbacks to it.
 */
@Composable
private fun TosMessage(
    modifier: Modifier = Modifier,
    onTosClick: () -> Unit,
    onPrivacyClick: () -> Unit,
) {
    // Despite its name, this value holds the spacingXl dimension and is used only as the vertical
    // padding below.
    val contentDescription = ThemeProvider.Dimensions.spacingXl
    // AndroidView runs factory only when the view is created, and no update block is given, so the
    // view keeps the callbacks captured at creation. The cast throws ClassCastException if the
    // binder's result is not a View.
    AndroidView(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = ThemeProvider.Dimensions.spacingMd,
                vertical = contentDescription,
            )
            .testTag("tosMessage"),
        factory = { context ->
            ReturnActionBinder(onConfirm = onTosClick, onNavigateToTerms = onPrivacyClick, kind = 1)(context) as View
        },
    )
}
