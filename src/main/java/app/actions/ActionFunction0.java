/*
 * Wraps a target object and a kind code as a Function0, so one class can serve as several
 * no-argument callbacks. invoke casts the target to the type that kind expects. It then either
 * returns a value read from the target or sends it an intent and returns Unit.
 */
package app.actions;

import android.content.Context;

import it.subito.adinshipment.impl.composable.carriers.ShipmentCarriersComposableViewIntent;
import it.subito.adinshipment.impl.composable.carriers.ShipmentCarriersComposableViewModel;
import it.subito.adinweb.impl.WebNavigationDialogFragment;
import it.subito.imagepickercompose.impl.ImagePickerViewModel;
import it.subito.login.impl.LoginActivity;
import it.subito.login.impl.LoginIntent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs one of several actions on the target, chosen by kind.
public final class ActionFunction0 implements Function0 {
    /**
     * Values 0 to 3 pick a specific branch; any other value falls through to the Context branch.
     */
    public final int kind;
    public final Object target;
    public ActionFunction0(Object target, int kind) { this.target = target; this.kind = kind; }
    @Override public Object invoke() {
        if (kind == 0) {
            return WebNavigationDialogFragment.getWebUrl((WebNavigationDialogFragment) target);
        } else if (kind == 1) {
            ShipmentCarriersComposableViewModel viewModel = (ShipmentCarriersComposableViewModel) target;
            ShipmentCarriersComposableViewIntent.ContinueButtonClick intent = ShipmentCarriersComposableViewIntent.ContinueButtonClick.INSTANCE;
            viewModel.emitIntent(intent);
            return Unit.INSTANCE;
        } else if (kind == 2) {
            return ImagePickerViewModel.getPickedImages((ImagePickerViewModel) target);
        } else if (kind == 3) {
            int i = LoginActivity.DEFAULT_FLAGS;
            LoginActivity activity = (LoginActivity) target;
            // getClass throws NullPointerException here if target is null, before any intent is
            // dispatched.
            activity.getClass();
            LoginIntent.TogglePasswordVisibility intent = LoginIntent.TogglePasswordVisibility.INSTANCE;
            activity.dispatch(intent);
            return Unit.INSTANCE;
        } else {
            // Returns the boxed float from Resources.getDimension, already converted to pixels for
            // the current display metrics.
            return ((Context) target).getResources().getDimension(2131165536);
        }
    }
}
