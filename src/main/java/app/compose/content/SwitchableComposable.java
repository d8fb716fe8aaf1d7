/*
 * One Compose restart lambda serving three composables, chosen by variant. Variant 0 redraws
 * assistant choices and is built by the second constructor. Variant 1 redraws a textual review and
 * any other variant an informative column; both are built by the first constructor. Each branch
 * casts the two stored arguments to the types its composable takes.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose4.DetailLayout;
import app.compose4.TextualReviewKt;
import app.state.ChatMessage;

import it.subito.adin.impl.informative.components.InformativeColumnKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchableComposable implements Function2 {

    public final int variant;
    public final Object primaryArg;
    public final Object secondaryArg;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Stores the text as primaryArg and the second value as secondaryArg. The second value is a
     * DetailLayout for variant 1 and a String for the default branch.
     */
    public SwitchableComposable(String text, Object argument, Modifier modifier, int changedFlags, int variant) {
        this.variant = variant;
        this.primaryArg = text;
        this.secondaryArg = argument;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        switch (variant) {
            case 0: {
                int changed = this.changedFlags;
                Modifier modifier = this.modifier;
                Function1 function1 = (Function1) this.secondaryArg;
                AssistantChoicesContent.AssistantChoicesContent(RecomposeScopeImplKt.updateChangedFlags(changed | 1), (ChatMessage.Assistant) this.primaryArg, composer, modifier, function1);
                return Unit.INSTANCE;
            }
            case 1:
                // This branch passes changedFlags as stored, without the bit set or
                // updateChangedFlags. It returns the wrapper's own result, not Unit.
                return TextualReviewKt.reviewTextWrapper(this.changedFlags, composer, this.modifier, (DetailLayout) this.secondaryArg, (String) this.primaryArg);
            default: {
                int changed = this.changedFlags;
                Modifier modifier = this.modifier;
                String str = (String) this.secondaryArg;
                // The primary string is the first text argument and the secondary string the
                // second, as passed to the first constructor.
                InformativeColumnKt.InformativeColumn(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, (String) this.primaryArg, str);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always builds variant 0, with the assistant message as primaryArg and the action callback as
     * secondaryArg.
     */
    public SwitchableComposable(ChatMessage.Assistant assistant, Modifier modifier, Function1 onAction, int changedFlags) {
        this.variant = 0;
        this.primaryArg = assistant;
        this.modifier = modifier;
        this.secondaryArg = onAction;
        this.changedFlags = changedFlags;
    }
}
