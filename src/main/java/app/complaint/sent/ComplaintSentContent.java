/*
 * Serves as one Compose restart lambda for two different composables, with kind choosing which.
 * The untyped fields state, arg and content are cast to whatever the chosen call needs, so a kind
 * must be paired with matching field types or invoke throws ClassCastException. Both branches use
 * the stored flags with 1 ORed in and passed through updateChangedFlags; the changed argument is
 * unused.
 */
package app.complaint.sent;

import app.lazy.LazyBase;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import it.subito.complaint.impl.presentation.sent.ComplaintSentScreenKt;
import it.subito.complaint.impl.presentation.sent.ComplaintSentViewModel;
import it.subito.mviarchitecture.api.MVIModel;
import it.subito.mviarchitecture.api.utils.ViewModelUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComplaintSentContent implements Function2 {
    public final int kind;
    public final Object state;
    public final Object arg;
    public final LazyBase content;
    public final int changedFlags;

    public ComplaintSentContent(Object state, Object arg, LazyBase content, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.arg = arg;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Kind 0 draws the complaint-sent screen; every other value, not only 1, takes the default
        // branch.
        switch (kind) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComplaintSentScreenKt.ComplaintSentScreen((Modifier) this.state, (ComplaintSentViewModel) this.arg, (Function0) this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // In this branch state is the MVIModel, arg the Function1 and content the
                // ComposableLambda that BindToComposable receives.
                ViewModelUtilsKt.BindToComposable((MVIModel) this.state, (Function1) this.arg, (ComposableLambda) this.content, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
