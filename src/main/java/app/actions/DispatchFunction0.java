/*
 * Function0 adapter whose kind, fixed at construction, decides how invoke treats the target: it
 * returns the result of a call on it, or writes a failure marker into a map.
 */
package app.actions;

import it.subito.adinweb.impl.WebNavigationDialogFragment;
import it.subito.imagepickercompose.impl.ImagePickerViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.ads.AdSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs one of several actions on the target, chosen by kind.
public final class DispatchFunction0 implements Function0 {
    public final int kind;
    public final Object target;
    public DispatchFunction0(Object target, int kind) { this.target = target; this.kind = kind; }
    @Override public Object invoke() {
        if (kind == 0) return WebNavigationDialogFragment.buildCallbackParams((WebNavigationDialogFragment) target);
        // Overwrites any earlier value stored under the Result key.
        if (kind == 1) { ((LinkedHashMap) target).put("Result", "Failure"); return Unit.INSTANCE; }
        if (kind == 2) return ImagePickerViewModel.isLoading((ImagePickerViewModel) target);
        // Any kind above 2 lands here; an empty list makes get(0) throw IndexOutOfBoundsException.
        return ((AdSource) ((ArrayList) target).get(0)).getValue();
    }
}
