package it.subito.selvora.impl.filtersactivity.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

/*
 * Kotlin forms of the filter rows' icon and title pieces, whose compiled Java forms (same names, *.java beside this
 * file) call Compose functions by their hyphenated compiled names. The holders that Kotlin invokes keep the
 * compiled lambdas' keys; those that Java hands to IconButton are plain composable lambdas, typed as it takes them.
 */

/** The applied single-selection row's reset icon: the close icon in the theme's icon colour. */
@Composable
internal fun SingleSelectionItemIconContent() = AppliedCloseIcon()

/** The applied multiple-selection row's reset icon. */
@Composable
internal fun MultipleSelectionItemIconContent() = AppliedCloseIcon()

/** The applied range row's reset icon. */
@Composable
internal fun RangeSelectionItemIconContent() = AppliedCloseIcon()

@Composable
private fun AppliedCloseIcon() {
    Icon(Icons.Default.Close, stringResource(2132018015), tint = CactusThemeValues.colors.iconColor)
}

/** The top bar's title, one line, ellipsized. */
@Composable
internal fun TopBarTitleContent() {
    Text(
        stringResource(2132018353),
        color = CactusThemeValues.colors.titleText,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = CactusThemeValues.typography.h6,
    )
}

/** The top bar's close icon, from its drawable. */
@Composable
internal fun TopBarIconContent() {
    Icon(painterResource(2131231758), stringResource(2132018015), tint = CactusThemeValues.colors.iconColor)
}

/** The expand-search row's icon, padded. */
@Composable
internal fun ExpandSearchIconContent() {
    Icon(painterResource(2131231833), stringResource(2132019677), Modifier.padding(Dimensions.spacingXs))
}

object SingleSelectionItemComposables {
    @JvmField
    val appliedIcon: @Composable () -> Unit = { SingleSelectionItemIconContent() }
}

object MultipleSelectionItemComposables {
    @JvmField
    val appliedIcon: @Composable () -> Unit = { MultipleSelectionItemIconContent() }
}

object RangeSelectionItemComposables {
    @JvmField
    val appliedIcon: @Composable () -> Unit = { RangeSelectionItemIconContent() }
}

object SelvoRaTopBarComposables {
    @JvmField
    val TopBarTitle: ComposableLambda = composableLambdaInstance(-1731974358, false, @Composable { TopBarTitleContent() })

    @JvmField
    val TopBarNavigationIcon: @Composable () -> Unit = { TopBarIconContent() }
}

object ExpandSearchRowSingletons {
    @JvmField
    val expandSearchIcon: ComposableLambda = composableLambdaInstance(-1462121091, false, @Composable { ExpandSearchIconContent() })
}
