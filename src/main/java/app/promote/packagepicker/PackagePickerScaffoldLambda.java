/*
 * Restart lambda that calls PackagePickerScreen again. It passes the view state, the back,
 * item-selected and submit callbacks, the modifier and the ScaffoldState captured when the scope
 * was set up, so Compose can redraw the screen by itself.
 */
package app.promote.packagepicker;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PackagePickerScaffoldLambda implements Function2 {
    public final int changedFlags;
    public final Modifier modifier;
    public final Function0 onBack;
    public final Function1 onItemSelected;
    public final Function0 onSubmit;
    public final ScaffoldState scaffoldState;
    public final PackagePickerViewState state;

    public PackagePickerScaffoldLambda(PackagePickerViewState packagePickerViewState, Function0 onBack, Function1 onItemSelected, Function0 onSubmit, Modifier modifier, ScaffoldState scaffoldState, int changedFlags) {
        this.state = packagePickerViewState;
        this.onBack = onBack;
        this.onItemSelected = onItemSelected;
        this.onSubmit = onSubmit;
        this.modifier = modifier;
        this.scaffoldState = scaffoldState;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changed argument is only cast to Integer, which throws on any other type.
        // Its value is not used; the stored mask is.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 forces recomposition of the screen on restart; the default mask 0 passes every
        // captured argument.
        PackagePickerScreenKt.PackagePickerScreen(this.state, this.onBack, this.onItemSelected, this.onSubmit, this.modifier, this.scaffoldState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
