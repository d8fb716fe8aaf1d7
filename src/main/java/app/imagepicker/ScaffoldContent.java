/*
 * Acts as the restart lambda for ImagePickerScaffold. It stores all nine arguments of the original
 * call along with its changed flags, so recomposing the scope repeats the call with the same
 * modifier, title, title resource, flags, scaffold state, content, navigation flag and both
 * callbacks.
 */
package app.imagepicker;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScaffoldContent implements Function2 {
    public final int changedFlags;
    public final ComposableLambda content;
    public final int flags;
    public final boolean hasNavigation;
    public final Modifier modifier;
    public final Function0 onAction;
    public final Function0 onNavigate;
    public final ScaffoldState scaffoldState;
    public final String title;
    public final int titleRes;

    public ScaffoldContent(Modifier modifier, String title, int titleRes, int flags, ScaffoldState scaffoldState, ComposableLambda content, boolean hasNavigation, Function0 onNavigate, Function0 onAction, int changedFlags) {
        this.modifier = modifier;
        this.title = title;
        this.titleRes = titleRes;
        this.flags = flags;
        this.scaffoldState = scaffoldState;
        this.content = content;
        this.hasNavigation = hasNavigation;
        this.onNavigate = onNavigate;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // Content is kept as a ComposableLambda and cast to Function3 here, because the scaffold
        // takes content with one extra parameter. The composer comes before the flags. The lowest
        // flag bit is forced on, so this run is not skipped. The trailing 0 sets no default bits,
        // so every stored argument is used as given.
        ImagePickerScaffoldKt.ImagePickerScaffold(this.modifier, this.title, this.titleRes, this.flags, this.scaffoldState, (Function3) this.content, this.hasNavigation, this.onNavigate, this.onAction, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
