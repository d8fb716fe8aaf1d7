/*
 * Renders the package picker screen from the activity model's view state, observed as Compose
 * state so each new value recomposes this content. It wires three actions to the screen: confirm
 * and back dispatch fixed intents to the model, and selecting a paid option runs a remembered
 * handler through the model. Until the state source has a value nothing is drawn.
 */
package it.subito.promote.impl.talvitec.packagepicker;

import app.compose.actions.RememberActions;
import app.promote.packagepicker.PackagePickerScreenKt;
import app.promote.packagepicker.PackagePickerViewContract;
import app.promote.packagepicker.PackagePickerViewState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class PackagePickerContent implements Function2 {
    final PackagePickerActivity activity;

    PackagePickerContent(PackagePickerActivity packagePickerActivity) {
        this.activity = packagePickerActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Same skip rule as the other content lambdas: flags whose low two bits equal 2 on a
        // skipping composer jump straight to the group end.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1342733265, changed, -1, "it.subito.promote.impl.talvitec.packagepicker.PackagePickerActivity.onCreate.<anonymous>.<anonymous> (PackagePickerActivity.kt:46)");
            }
            // observeAsState yields null before the source emits, which the next check turns into
            // an empty frame instead of a failed call.
            PackagePickerViewState packagePickerViewState = LiveDataAdapterKt.observeAsState(this.activity.getModel().getViewStateSource(), composer, 0).getValue();
            if (packagePickerViewState != null) {
                Function0 rememberInputAction = RememberActions.rememberInputAction(this.activity, this.activity.getModel(), PackagePickerViewIntent.ClickConfirm.INSTANCE, composer, 384);
                PackagePickerViewContract model = this.activity.getModel();
                composer.startReplaceGroup(-1974380988);
                // On first composition the slot is Empty, so SelectPaidOptionReference.INSTANCE is
                // stored; later passes reuse the stored handler, keeping it the same object across
                // recompositions.
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = SelectPaidOptionReference.INSTANCE;
                    composer.updateRememberedValue(rememberedValue);
                }
                Function1 clickHandler = (Function1) rememberedValue;
                composer.endReplaceGroup();
                // Arguments go as state, confirm action, option-select action built from model and
                // handler, then back action.
                PackagePickerScreenKt.PackagePickerScreen(packagePickerViewState, rememberInputAction, RememberActions.rememberBlockAction(this.activity, model, clickHandler, composer, 384), RememberActions.rememberInputAction(this.activity, this.activity.getModel(), PackagePickerViewIntent.ClickBack.INSTANCE, composer, 384), null, null, composer, 0, 48);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
