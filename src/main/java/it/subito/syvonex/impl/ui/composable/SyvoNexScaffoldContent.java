/*
 * Content lambda that lays out a whole screen in a Material Scaffold each time it composes. It
 * reads the theme colours from the composition and builds three remembered child lambdas. The
 * toolbar gets the UI state and $model, the snackbar host gets the UI state and scaffold state,
 * and the body gets every capture except the modifier. It then hands them, with the modifier and
 * scaffold state, to Scaffold. When Compose reports nothing changed and the composer is skipping,
 * the whole group is skipped.
 */
package it.subito.syvonex.impl.ui.composable;

import android.content.Context;

import androidx.compose.material.ScaffoldKt;
import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.Fragment;

import adin.thankyou.RateBuyerAction;
import kotlin.jvm.functions.Function3;
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl;
import it.subito.syvonex.impl.ui.model.SyvoNexUiState;
import inapp.review.InAppReviewManager;
import app.ui.theme.CactusColors;
import app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that builds the manage-ads Scaffold from a toolbar, a snackbar host and the
 * body, all sharing this instance's captured state. $model and $actionsModel are both
 * SyvoNexModelImpl and go to separate ScaffoldBody parameters, so swapping them still
 * type-checks but changes behaviour.
 */
final class SyvoNexScaffoldContent implements Function2 {

        final Modifier $modifier;

        final ScaffoldState $scaffoldState;

        final SyvoNexUiState $uiState;

        final SyvoNexModelImpl $model;

        final InAppReviewManager $navigation;

        final Fragment $fragment;

        final Function1<RateBuyerAction, Unit> $onAction;

        final SyvoNexModelImpl $actionsModel;

        final Context $context;

        SyvoNexScaffoldContent(Modifier modifier, ScaffoldState scaffoldState, SyvoNexUiState syvoNexUiState, SyvoNexModelImpl syvoNexModelImpl, InAppReviewManager inAppReviewManager, Fragment fragment, Function1 function1, SyvoNexModelImpl syvoNexModelImpl2, Context context) {
            this.$modifier = modifier;
            this.$scaffoldState = scaffoldState;
            this.$uiState = syvoNexUiState;
            this.$model = syvoNexModelImpl;
            this.$navigation = inAppReviewManager;
            this.$fragment = fragment;
            this.$onAction = function1;
            this.$actionsModel = syvoNexModelImpl2;
            this.$context = context;
        }

        @Override
        public final Object invoke(Object composerArg, Object changedArg) {
            Composer $composer = (Composer) composerArg;
            int $changed = ((Number) changedArg).intValue();
            // The low two bits of $changed equal to 2 mean no input changed. The body is skipped
            // through skipToGroupEnd only in that case, and only if the composer allows skipping.
            if (($changed & 3) != 2 || !$composer.getSkipping()) {
                // Trace calls are guarded by isTraceInProgress, so nothing is recorded unless
                // tracing runs. Each start is paired with exactly one traceEventEnd further down.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1837470365, $changed, -1, "it.subito.syvonex.impl.ui.composable.SyvoNexScreen.<anonymous>.<anonymous> (SyvoNexScreen.kt:244)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(842327022, 0, -1, "it.subito.common.ui.compose.CactusThemeValues.<get-colors> (Theme.kt:260)");
                }
                // consume reads the CompositionLocal, so this scope composes again when the
                // provided colours change; only the background colour is used.
                CactusColors colors = (CactusColors) $composer.consume(ThemeKt.getLocalColors());
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                long backgroundColor = colors.getBackgroundColor();
                // rememberComposableLambda keeps one lambda instance per key across recompositions
                // and swaps in the newly built block. This gives Scaffold stable slot arguments
                // even though a new ToolbarComposable is created on each pass.
                ComposableLambda toolbarComposable = ComposableLambdaKt.rememberComposableLambda(-1710077912, true, new ToolbarComposable(this.$uiState, this.$model), $composer, 54);
                ComposableLambda snackbarHost = ComposableLambdaKt.rememberComposableLambda(2023466780, true, new SnackbarHostContent(this.$uiState, this.$scaffoldState), $composer, 54);
                // ScaffoldBody receives every capture except the modifier, with $model third and
                // $actionsModel seventh.
                ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-1171172831, true, new ScaffoldBody(this.$scaffoldState, this.$uiState, this.$model, this.$navigation, this.$fragment, this.$onAction, this.$actionsModel, this.$context), $composer, 54);
                // Arguments are positional. The toolbar takes the top-bar slot, the snackbar host
                // the snackbar slot, the theme background colour the background slot and the body
                // the content slot. The remaining slots are given null, false or zero.
                ScaffoldKt.Scaffold_27mzLpw(this.$modifier, this.$scaffoldState, (Function2) toolbarComposable, null, (Function3) snackbarHost, null, 0, false, null,
                        false, null, 0.0F, 0L, 0L, 0L, backgroundColor, 0L, (Function3) content, $composer, 24960, 12582912, 98280);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                // Skipping keeps this group's previous output and invokes none of the child
                // lambdas.
                $composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
