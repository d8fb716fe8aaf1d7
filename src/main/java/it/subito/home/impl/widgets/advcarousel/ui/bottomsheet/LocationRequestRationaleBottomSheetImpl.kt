/*
 * Shows a bottom sheet that explains why the app wants fine location access, with a consent button
 * and a cancel button. Texts come from the remote widget configuration when it provides them, with
 * bundled string resources as the fallback for each one. The fragment gets its fields injected in
 * onAttach and binds its model in onViewCreated, so composition can use both. Button clicks turn
 * into PermissionsWidgetIntent.Action values for the model, together with handlers built from the
 * current permission state. The sheet closes itself once the permission state reports that access
 * is granted.
 */
package it.subito.home.impl.widgets.advcarousel.ui.bottomsheet

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import c0.h
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.google.accompanist.permissions.isGranted
import it.subito.common.ui.compose.Theme
import it.subito.common.ui.compose.buttonSpacing
import it.subito.common.ui.compose.colors
import it.subito.common.ui.compose.contentSpacing
import it.subito.common.ui.compose.illustrationSize
import it.subito.common.ui.compose.imageSpacing
import it.subito.common.ui.compose.textSpacing
import app.ui.theme.TypographyStyles.typography
import it.subito.common.ui.compose.composables.ButtonSize
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.CactusButton
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetContainer
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import it.subito.common.ui.compose.utils.rememberlambda.rememberIntentLambda
import it.subito.common.ui.compose.utils.rememberlambda.rememberLambda
import it.subito.home.impl.widgets.advcarousel.PermissionsWidgetActionType
import it.subito.home.impl.widgets.advcarousel.PermissionsWidgetEffect
import it.subito.home.impl.widgets.advcarousel.PermissionsWidgetIntent
import it.subito.home.impl.widgets.advcarousel.PermissionsWidgetModel
import it.subito.home.impl.widgets.advcarousel.PermissionsWidgetState
import javax.inject.Inject
import mvi.MviBinding
import mvi.MviDelegate
import mvi.adaptMvi
import toggles.AdvCarouselWidgetConfig
import toggles.AdvCarouselWidgetToggle

/**
 * Delegates the state, effect and intent binding to MviDelegate, so the sheet can be passed to
 * adaptMvi as its own binding.
 */
class LocationRequestRationaleBottomSheetImpl :
    HybridCactusBottomSheet(),
    LocationRequestRationaleBottomSheet,
    MviBinding<PermissionsWidgetState, PermissionsWidgetEffect, PermissionsWidgetIntent> by MviDelegate<PermissionsWidgetState, PermissionsWidgetEffect, PermissionsWidgetIntent>(false) {

    /**
     * Read on every composition of BottomSheetContent to pick the rationale texts.
     */
    @Inject
    lateinit var advCarouselWidgetToggle: AdvCarouselWidgetToggle

    /**
     * Receives the sheet's intents and is used as the key for the button lambdas, so it must be
     * injected before any composition.
     */
    @Inject
    lateinit var model: PermissionsWidgetModel

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, so it happens ahead of the base class's attach work and
        // before the injected fields are first read.
        h.d(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads the injected model, so it depends on onAttach having run first; it binds before
        // the base class finishes view creation.
        adaptMvi(this, model, this)
        super.onViewCreated(view, savedInstanceState)
    }

    @Composable
    override fun BottomSheet(
        modifier: Modifier,
        hideAndDismiss: () -> Unit
    ) {
        // Keeps the permission state across recompositions, and its status updates when a
        // permission result comes back, which recomposes this sheet.
        val locationPermissionState = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION)

        // Actions chosen in the content are wrapped as PermissionsWidgetIntent.Action so they
        // reach the model as intents.
        BottomSheetContent(
            modifier,
            hideAndDismiss,
            rememberIntentLambda(this, model, PermissionsWidgetIntent::Action),
            locationPermissionState
        )

        // Close the sheet as soon as the permission has been granted.
        if (locationPermissionState.status.isGranted) {
            // This is evaluated during composition, so it also fires on the first composition when
            // access was already granted before the sheet opened.
            hideAndDismiss()
        }
    }

    @Composable
    fun BottomSheetContent(
        modifier: Modifier,
        onDismiss: () -> Unit,
        onAction: (PermissionsWidgetActionType) -> Unit,
        locationPermissionState: PermissionState
    ) {
        val context = LocalContext.current
        val shouldShowRationale = locationPermissionState.status.shouldShowRationale
        // The config's locationPermission block and each field in it may be missing, so every text
        // falls back on its own: a config with a title but no message shows the remote title and
        // the bundled message.
        val rationale =
            (advCarouselWidgetToggle.evaluate() as AdvCarouselWidgetConfig).locationPermission?.rationale
        val rationaleTitleText =
            rationale?.title ?: stringResource(2132017373)
        val rationaleMessageText =
            rationale?.message ?: stringResource(2132017372)
        val rationaleCancelButtonText =
            rationale?.cancelButton ?: stringResource(2132017371)
        // The consent text depends on whether the permission was already refused once.
        val rationaleConsentButtonText =
            if (shouldShowRationale) {
                rationale?.consentButtonWithRationale
                    ?: stringResource(2132017370)
            } else {
                rationale?.consentButton
                    ?: stringResource(2132017369)
            }
        BottomSheetContainer(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(contentSpacing()),
        ) {
            Column(
                modifier =
                Modifier
                    .background(colors().background)
                    .fillMaxSize()
                    .padding(contentSpacing()),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Together with the weighted spacer below the message, this splits the free height
                // equally, keeping the illustration and texts centred above the buttons.
                Spacer(Modifier.weight(1f))

                // The title doubles as the image's accessibility description, so it follows the
                // same remote or bundled choice.
                Image(
                    painter = painterResource(id = 2131232216),
                    contentDescription = rationaleTitleText,
                    modifier = Modifier.width(illustrationSize().width)
                )

                Spacer(Modifier.height(imageSpacing()))

                Text(
                    text = rationaleTitleText,
                    modifier = Modifier.fillMaxWidth(),
                    color = colors().text,
                    style = typography().h6,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(textSpacing()))

                Text(
                    text = rationaleMessageText,
                    modifier = Modifier.fillMaxWidth(),
                    color = colors().text,
                    style = typography().body1,
                    textAlign = TextAlign.Center
                )

                Spacer(Modifier.weight(1f))

                // The consent handler gets the rationale flag, the action callback, this fragment,
                // the context and the permission state; unlike the cancel handler, it is not
                // wrapped in remember, so a new instance is built on each recomposition.
                CactusButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = rationaleConsentButtonText,
                    size = ButtonSize.Medium,
                    variant = ButtonVariant.Solid,
                    onClick =
                    rememberLambda(
                        model,
                        RationaleConsentAction(
                            shouldShowRationale,
                            onAction,
                            this@LocationRequestRationaleBottomSheetImpl,
                            context,
                            locationPermissionState
                        )
                    )
                )

                Spacer(Modifier.height(buttonSpacing()))

                CactusButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = rationaleCancelButtonText,
                    size = ButtonSize.Medium,
                    variant = ButtonVariant.Outline,
                    onClick =
                    rememberLambda(
                        model,
                        remember(onAction, shouldShowRationale, onDismiss) {
                            RationaleCancelAction(
                                onAction,
                                shouldShowRationale,
                                onDismiss
                            )
                        }
                    )
                )
            }
        }
    }

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        Theme(content = content)
    }
}
