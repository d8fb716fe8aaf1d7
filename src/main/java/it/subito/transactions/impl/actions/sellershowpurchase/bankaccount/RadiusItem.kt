/*
 * Holds ready-made composable lambdas for the bank account form: a snackbar and its host, the top
 * bar title, the back icon, and a lambda that draws BankAccountFormScreen with a fixed state. As
 * object properties, each lambda is created once and every caller gets the same instance.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

import addetail.blocks.AdBlocksLambda
import addetail.blocks.AdSimpleBlocksLambda
import addetail.blocks.DataValueFadeLambda
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ads2.SerializerProvider
import ads2.ValueFactory
import ads2.ValueFactory2
import bramelin.ui.DefaultCallback
import it.subito.transactions.impl.R
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import theme.localColorsRef
import theme.localTypographyRef

// Shared composable lambdas used by the bank account form screen.
object RadiusItem {
    val snackbarLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
        Snackbar(snackbarData)
    }

    /**
     * Shows the message currently held by the given state through snackbarLambda, so both lambdas
     * render snackbars the same way.
     */
    val snackbarHostLambda: @Composable (SnackbarHostState) -> Unit =
        { state -> SnackbarHost(state, snackbar = snackbarLambda) }

    /**
     * Reads typography and colors from the composition locals when drawn, so the title follows
     * whatever theme wraps it; the test tag lets UI tests find it.
     */
    val topTitleLambda: @Composable () -> Unit =
        {
            val typography = localTypographyRef.current
            val colors = localColorsRef.current
            Text(
                text = stringResource(id = R.string.bank_account_title),
                modifier = Modifier.testTag("topTitleTag"),
                color = colors.textPrimary,
                style = typography.h6,
            )
        }

    /**
     * The content description gives screen readers the back label.
     */
    val iconLambda: @Composable () -> Unit =
        {
            val colors = localColorsRef.current
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_left),
                contentDescription = stringResource(id = R.string.cta_back),
                tint = colors.iconPrimary,
            )
        }

    /**
     * Uses loading off and the MESSAGING entry point; remember builds each dependency on first
     * composition and keeps it across recompositions, and the last two arguments are null.
     */
    val screenLambda: @Composable () -> Unit =
        {
            BankAccountFormScreen(
                BankAccountFormViewState(loading = false, entryPoint = KYCPayoutEntryPoint.MESSAGING),
                remember { DefaultCallback(4) },
                remember { DataValueFadeLambda(5) },
                remember { AdBlocksLambda(2) },
                remember { ValueFactory(3) },
                remember { ValueFactory2(3) },
                remember { SerializerProvider(1) },
                remember { AdSimpleBlocksLambda(1) },
                null,
                null
            )

        }
}
