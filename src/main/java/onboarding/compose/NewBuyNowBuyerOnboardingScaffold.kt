package onboarding.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ui.action.MenuAction
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant

@Composable
fun ScaffoldContent(
    @StringRes title: Int?,
    onButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null title falls back to sellbp_button_cta, so callers pass null to get the default label.
    val action = MenuAction(
        title = title ?: R.string.sellbp_button_cta,
        variant = ButtonVariant.Solid,
        onClick = onButtonClick,
    )

    // Loading is fixed to false, and this single action is the only button passed.
    contentInfoScaffoldWithDefaults(
        imageContentDescription = R.string.sellbp_onboarding_image_description,
        modifier = modifier,
        toolbarTitle = R.string.sellbp_title,
        illustration = R.drawable.ic_phone_with_credit_card,
        contentInfoTitle = null,
        onToolbarButtonClick = onToolbarButtonClick,
        actions = listOf(action),
        isLoading = false,
        content = OnboardingComposables.contentInfoScaffold,
    )
}
