/*
 * Re-runs one of three composables, chosen by kind: 0 draws SummaryBottomBar.Content, 1 draws
 * AssistantActionsContent, and any other value draws SellerRequestDuplicateAcceptErrorScaffold.
 * The first constructor takes kind from its caller and serves the first two cases; the second
 * constructor always sets kind 2. invoke takes the Composer from its first argument and ignores
 * the second. The captured arg and item are then cast to the types the chosen composable needs.
 */
package app.compose.widgets;

import androidx.annotation.NonNull;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.content.AssistantActionsContent;
import app.lazy.LazyBase;
import app.state.ChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import galrodex.SellerRequestDuplicateAcceptErrorScaffoldKt;

public final class SwitchableComposableLambda implements Function2 {

    public final int kind;
    public final Modifier modifier;
    public final Object arg;
    public final Object item;
    public final int changedFlags;

    /**
     * Although item is typed LazyBase here, invoke casts it to Function0 for kind 0 and to
     * Function1 for kind 1. It also casts arg to SummaryBarModel or ChatMessage.Assistant, so the
     * objects passed in must match the kind or invoke throws ClassCastException.
     */
    public SwitchableComposableLambda(
            @NonNull Object arg,
            @NonNull LazyBase item,
            @NonNull Modifier modifier,
            int changedFlags,
            int kind
    ) {
        this.kind = kind;
        this.arg = arg;
        this.item = item;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public SwitchableComposableLambda(
            @NonNull Function0<Unit> callback,
            @NonNull Function0<Unit> onReturn,
            @NonNull Modifier modifier,
            int changedFlags
    ) {
        // callback is stored in item and onReturn in arg, so the default branch passes callback as
        // the fourth argument and onReturn as the fifth.
        this.kind = 2;
        this.item = callback;
        this.arg = onReturn;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        final int n = 1;
        // Computed once before the switch with bit 0 ORed in, so every branch passes the same
        // adjusted flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | n);
        int kind = this.kind;
        Object modifier = this.modifier;
        Object arg = this.arg;
        Function0 f0;
        // kind selects which composable is re-invoked on recomposition
        switch (kind) {
            case 0:
                f0  = (Function0) item;
                SummaryBottomBar.Content(
                        (SummaryBarModel) arg,
                        f0,
                        (Modifier) modifier,
                        composer,
                        updateChangedFlags
                );
                return Unit.INSTANCE;
            // This callee takes the flags first and the modifier after the composer, unlike
            // SummaryBottomBar.Content.
            case 1:
                Function1 f1 = (Function1) item;
                AssistantActionsContent.AssistantActionsContent(
                        updateChangedFlags,
                        (ChatMessage.Assistant) arg,
                        composer,
                        (Modifier) modifier,
                        f1
                );
                return Unit.INSTANCE;
            default:
                f0 = (Function0) item;
                SellerRequestDuplicateAcceptErrorScaffoldKt.SellerRequestDuplicateAcceptErrorScaffold(
                        updateChangedFlags,
                        composer,
                        (Modifier) modifier,
                        f0,
                        (Function0) arg
                );
                return Unit.INSTANCE;
        }
    }
}
