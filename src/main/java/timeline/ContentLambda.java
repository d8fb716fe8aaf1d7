/*
 * Function2 that renders one of two composables from stored arguments when called with a Composer
 * and an Integer. The constructor used fixes kind: the Modifier-first one sets 0 and later draws
 * TimeLineGraph with a step list and a ComposableLambda, the other sets 1 and draws
 * ConsistentBuyerOnboardingScaffold with two Function0 values. items and content are held as
 * Object and cast back in invoke according to kind.
 */
package timeline;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import onboarding.buyer.compose.ConsistentBuyerOnboardingScaffoldKt;

public final class ContentLambda implements Function2 {

    public ContentLambda(Function0 items, Function0 content, Modifier modifier, int flags) {
        this.kind=1;
        this.items = items;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    public ContentLambda(Modifier modifier, List list, ComposableLambda content, int flags) {
        this.kind=0;
        this.modifier = modifier;
        this.items = list;
        this.content = content;
        this.flags = flags;
    }

    public final int kind;
    public final Object items;
    public final Object content;
    public final Modifier modifier;

    public final int flags;

    @Override
    public final Object invoke(Object composer, Object integer) {
        Composer theComposer = (Composer)composer;
        ((Integer) integer).getClass();
        // The lowest bit is set before updateChangedFlags converts the stored flags; stored flags
        // of 6, for example, are passed in as 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

        switch (this.kind){
            case 0:
                List steps=(List)this.items;
                ComposableLambda composable=(ComposableLambda)this.content;
                TimeLineComposables.TimeLineGraph(this.modifier,steps,composable,theComposer,updatedFlags);
                break;
            // Any kind other than 0 takes the scaffold path; only the Function0 constructor sets
            // such a kind, so the casts below match what it stored.
            default:
                Function0 backLamba=(Function0)this.items;
                Function0 content=(Function0)this.content;
                ConsistentBuyerOnboardingScaffoldKt.ConsistentBuyerOnboardingScaffold(updatedFlags,theComposer,this.modifier,backLamba,content);
                break;
        }

        return Unit.INSTANCE;
    }
}
