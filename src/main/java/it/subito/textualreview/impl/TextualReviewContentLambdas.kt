/*
 * Holds fixed composable lambdas for the reviews screen: a top bar title, a back-arrow icon, and a
 * lazy list item. Because they are properties of an object, each lambda is created once and shared
 * by every caller.
 */
package it.subito.textualreview.impl

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues

internal object TextualReviewContentLambdas {

    /**
     * The title is read from the input_insertion_step_dialog_title string resource each time it
     * composes, so it follows the current configuration.
     */
    val topAppBarTitleLambda: @Composable () -> Unit = {
        val textualReviewsTitle = stringResource(R.string.input_insertion_step_dialog_title)

        Text(
            text = textualReviewsTitle,
            modifier = Modifier.testTag("topAppBarTitle"),
            color = CactusThemeValues.colors.textColor,
            style = CactusThemeValues.typography.h6
        )
    }

    /**
     * Draws only the icon, with a content description for accessibility; it attaches no click
     * handler itself.
     */
    val topAppBarBackLambda: @Composable () -> Unit = {
        val goBackIconDescription = stringResource(R.string.back_button_description)

        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back_white),
            contentDescription = goBackIconDescription,
            modifier = Modifier.testTag("topAppBarBack"),
            tint = CactusThemeValues.colors.iconColor
        )
    }

    /**
     * The whole item is delegated to LoadingMorePreview.
     */
    val lazyItemLambda: @Composable LazyItemScope.() -> Unit = {
        LoadingMorePreview()
    }
}
