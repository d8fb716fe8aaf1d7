/*
 * Keeps reusable composable lambdas for the info button: one draws the tinted info icon, the other
 * shows an InfoButton whose click does nothing.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme.LocalColors

object InfoButtonComposables {

    val buttonLambda: @Composable () -> Unit = {
        InfoButton(onClick = { })
    }

    /**
     * Filling the parent lets the button's Dimensions.iconSm size decide how big the icon is
     * drawn.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(R.drawable.ic_info),
            contentDescription = "Bottone informazioni",
            tint = LocalColors.current.iconTint
        )
    }
}
