/*
 * Shows the confirmation after a complaint is sent: an icon, a title, a body text and an outline
 * back button. ComplaintSentScreen gets its view model, binds it to composition and wraps
 * ComplaintSentContent in obraRo, passing the state's vertical. A back click is sent to the view
 * model as OnCloseClick. The view model answers with a close effect, and the side effect block
 * turns that effect into the caller's onClose.
 */
package it.subito.complaint.impl.presentation.sent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.mviarchitecture.api.utils.BindToComposable
import it.subito.mviarchitecture.api.utils.getViewModelFactory
import app.complaint.sent.ViewModelFactory
import it.subito.complaint.impl.R
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import obraro.obraRo

@Composable
fun ComplaintSentScreen(
    modifier: Modifier,
    // Built through the MVI view model creator when no view model is passed in
    viewModel: ComplaintSentViewModel = run {
        // The creator comes from getViewModelFactory and is keyed into remember.
        val viewModelCreator = getViewModelFactory()
        // remember keeps the same creation lambda across recompositions and rebuilds it only when
        // viewModelCreator changes. The cast throws ClassCastException if ViewModelFactory returns
        // another type.
        val createViewModel: CreationExtras.() -> ComplaintSentViewModel = remember(viewModelCreator) {
            { ViewModelFactory(viewModelCreator)(this) as ComplaintSentViewModel }
        }
        // viewModel(factory) returns the instance already held by the current ViewModelStoreOwner
        // if there is one. So the initializer runs only on first creation, and later
        // recompositions reuse that view model and its state.
        viewModel(factory = viewModelFactory { initializer(createViewModel) })
    },
    onClose: () -> Unit,
) = viewModel.BindToComposable(sideEffectBlock = { onClose() }) { _, state ->
    obraRo(vertical = state.vertical) {
        // The caller's modifier is extended so the content fills the screen inside a medium inset.
        // The close lambda only emits an intent, so closing always goes through the view model's
        // effect and never calls onClose directly.
        ComplaintSentContent(modifier = modifier.fillMaxSize().padding(Dimensions.spacingMd),
            onCloseClick = { viewModel.emitIntent(ComplaintSentViewIntent.OnCloseClick) })
    }
}

@Composable
internal fun ComplaintSentContent(
    onCloseClick: () -> Unit,
    modifier: Modifier,
) {
    // Both children are weighted, so the height splits 0.5 to 1, giving one third and two thirds.
    // For example, 900dp of inner height gives the icon area 300dp and the text area 600dp.
    Column(modifier = modifier) {
        // Bottom arrangement pushes the icon down against the text block rather than leaving it at
        // the top of its third.
        Column(
            modifier = Modifier.fillMaxWidth().weight(0.5f),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative for accessibility. The test
            // tags here and below let UI tests find each element.
            Image(
                painter = painterResource(id = R.drawable.ic_check_with_circle),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimensions.spacingXl2)
                    .align(Alignment.CenterHorizontally)
                    .testTag("icon")
            )
        }
        // Top arrangement stacks the title, body and button right under the icon area, spaced only
        // by their top paddings.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.complaint_sent_title),
                modifier = Modifier
                    .padding(top = Dimensions.spacingMd)
                    .fillMaxWidth()
                    .testTag("title"),
                color = CactusThemeValues.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = CactusThemeValues.typography.h5
            )
            Text(
                text = stringResource(R.string.complaint_sent_body),
                modifier = Modifier
                    .padding(top = Dimensions.spacingXs)
                    .fillMaxWidth()
                    .testTag("description"),
                color = CactusThemeValues.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = CactusThemeValues.typography.body1
            )
            // The click is routed to onCloseClick, which starts the intent, effect and onClose
            // chain.
            cactusButton(
                modifier = Modifier
                    .padding(top = Dimensions.spacingXl)
                    .testTag("buttonBack"),
                text = stringResource(R.string.complaint_sent_button_back),
                size = ComponentSize.Small,
                variant = ButtonVariant.Outline,
                onClick = onCloseClick
            )
        }
    }
}
