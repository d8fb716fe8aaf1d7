/*
 * Composable body of the complaint description screen. It unpacks the UI state into plain values,
 * builds five callbacks bound to the view model, and passes them with the modifier to
 * ComplaintDescriptionContent. Each callback is remembered in its own replace group and rebuilt
 * only when the view model instance changes. As a result, recompositions caused by new state reuse
 * the same callback objects, and children that compare them can skip.
 */
package it.subito.complaint.impl.presentation.description;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.ui.bindings.DispatchingFunction;
import app.ui.callbacks.ViewCallbackFunction;
import app.ui.navigation.NavigationCallbackFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import validation.DispatchLambda;
import validation.ValidationLambda;

final class ComplaintDescriptionScreenContent implements Function2<Composer, Integer, Unit> {
    final Modifier $modifier;
    final ComplaintDescriptionViewModel $viewModel;
    /**
     * The state is fixed when this lambda is built; showing different state needs a new instance
     * of the lambda.
     */
    final ComplaintDescriptionUiState $uiState;

    ComplaintDescriptionScreenContent(ComplaintDescriptionUiState complaintDescriptionUiState, ComplaintDescriptionViewModel complaintDescriptionViewModel, Modifier modifier) {
        this.$uiState = complaintDescriptionUiState;
        this.$viewModel = complaintDescriptionViewModel;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        int intValue = num.intValue();
        // With no changed inputs and a skipping composer, the whole screen body is skipped and the
        // earlier content stays.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2114999581, intValue, -1, "it.subito.complaint.impl.presentation.description.ComplaintDescriptionScreen.<anonymous>.<anonymous> (ComplaintDescriptionScreen.kt:101)");
            }
            // Each field is read once into a local, so this run passes one consistent set of
            // values to the content.
            ComplaintDescriptionUiState complaintDescriptionUiState = this.$uiState;
            boolean loading = complaintDescriptionUiState.isLoading();
            String title = complaintDescriptionUiState.getTitle();
            String description = complaintDescriptionUiState.getDescription();
            String email = complaintDescriptionUiState.getEmail();
            boolean emailVisible = complaintDescriptionUiState.isEmailVisible();
            boolean privacyAccepted = complaintDescriptionUiState.isPrivacyAccepted();
            SnackbarState snackbarState = complaintDescriptionUiState.getSnackbar();
            boolean sendEnabled = complaintDescriptionUiState.isSendEnabled();
            // Each replace group has its own constant key, which gives each remembered callback a
            // separate slot. The five groups must open in the same order on every run, or the
            // remembered values would be read from the wrong slots.
            composer2.startReplaceGroup(342353487);
            ComplaintDescriptionViewModel complaintDescriptionViewModel = this.$viewModel;
            boolean changedInstance = composer2.changedInstance(complaintDescriptionViewModel);
            Object rememberedValue = composer2.rememberedValue();
            // The callback is rebuilt when the view model instance changed, or on the first run
            // when the slot still holds the Empty marker. Example: new state with the same view
            // model reuses the stored DispatchLambda, while a new view model creates a fresh one.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new DispatchLambda(complaintDescriptionViewModel, 3);
                composer2.updateRememberedValue(rememberedValue);
            }
            // The first three callbacks take one argument each, and the last two take none.
            Function1 function1 = (Function1) rememberedValue;
            composer2.endReplaceGroup();
            composer2.startReplaceGroup(342356201);
            boolean changedInstance2 = composer2.changedInstance(complaintDescriptionViewModel);
            Object rememberedValue2 = composer2.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new DispatchingFunction(complaintDescriptionViewModel, 4);
                composer2.updateRememberedValue(rememberedValue2);
            }
            Function1 function12 = (Function1) rememberedValue2;
            composer2.endReplaceGroup();
            composer2.startReplaceGroup(342358993);
            boolean changedInstance3 = composer2.changedInstance(complaintDescriptionViewModel);
            Object rememberedValue3 = composer2.rememberedValue();
            if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new ValidationLambda(complaintDescriptionViewModel, 1);
                composer2.updateRememberedValue(rememberedValue3);
            }
            Function1 function13 = (Function1) rememberedValue3;
            composer2.endReplaceGroup();
            composer2.startReplaceGroup(342361897);
            boolean changedInstance4 = composer2.changedInstance(complaintDescriptionViewModel);
            Object rememberedValue4 = composer2.rememberedValue();
            if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                rememberedValue4 = new ViewCallbackFunction(complaintDescriptionViewModel, 5);
                composer2.updateRememberedValue(rememberedValue4);
            }
            Function0 function0 = (Function0) rememberedValue4;
            composer2.endReplaceGroup();
            composer2.startReplaceGroup(342364328);
            boolean changedInstance5 = composer2.changedInstance(complaintDescriptionViewModel);
            Object rememberedValue5 = composer2.rememberedValue();
            if (changedInstance5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                rememberedValue5 = new NavigationCallbackFunction(complaintDescriptionViewModel, 6);
                composer2.updateRememberedValue(rememberedValue5);
            }
            Function0 function02 = (Function0) rememberedValue5;
            composer2.endReplaceGroup();
            // The callbacks must stay in this order. Three Function1 and two Function0 values sit
            // next to each other, so swapping two of the same type still compiles. Note also that
            // sendEnabled comes before snackbarState here, although it was read after it.
            ComplaintDescriptionScreenKt.ComplaintDescriptionContent(loading, title, description, email, emailVisible, privacyAccepted, sendEnabled, snackbarState, function1, function12, function13, function0, function02, this.$modifier, null, composer2, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
