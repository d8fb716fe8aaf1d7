/*
 * Replays one of three composable calls chosen by branch. Each call gets three stored arguments,
 * the Composer from invoke, and the stored flags with bit 0 set through
 * RecomposeScopeImplKt.updateChangedFlags. Branch 0 draws branoTixInfoIcon from a Drawable, a
 * Function0 and a Modifier. Branch 1 draws DescriptionFieldBlock from two Strings and a Function1.
 * Any other branch draws TwoActionContent, and every path returns Unit.
 */
package it.subito.adv.impl.widget;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import elrevik.TwoActionContentKt;

import it.subito.transactions.impl.actions.buyerreturn.composables.components.DescriptionFieldBlockKt;

public final class BuyerReturnComposable implements Function2 {
    public final int branch;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final int changedFlags;

    /**
     * The general constructor stores its arguments in order as firstArg, secondArg and thirdArg,
     * which must match the casts of the chosen branch. Flags come before the branch.
     */
    public BuyerReturnComposable(Object obj, Object obj2, Object obj3, int changedFlags2, int branch2) {
        this.branch = branch2;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.changedFlags = changedFlags2;
    }

    /**
     * Fixes the branch at 2 and stores the first Function0 in secondArg and the second in
     * firstArg. In TwoActionContent the second function given here becomes retryAction, and the
     * first fills the parameter before it.
     */
    public BuyerReturnComposable(Function0 function0, Function0 function02, Modifier modifier, int changedFlags2) {
        this.branch = 2;
        this.secondArg = function0;
        this.firstArg = function02;
        this.thirdArg = modifier;
        this.changedFlags = changedFlags2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int branch2 = this.branch;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (branch2) {
            case 0:
                num.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 function0 = (Function0) this.secondArg;
                Modifier modifier = (Modifier) this.thirdArg;
                BranoTixCommonComponentsKt.branoTixInfoIcon(
                        (Drawable) this.firstArg,
                        function0,
                        modifier,
                        composer,
                        updateChangedFlags
                );
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DescriptionFieldBlockKt.DescriptionFieldBlock(
                        (String) this.firstArg,
                        (String) this.secondArg,
                        (Function1) this.thirdArg,
                        composer,
                        updateChangedFlags2
                );
                return Unit.INSTANCE;
        }
        // Reached for any branch except 0 and 1, which with the four-argument constructor means
        // branch 2.
        num.getClass();
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 retryAction = (Function0) this.firstArg;
        TwoActionContentKt.TwoActionContent(updateChangedFlags3, composer, (Modifier) this.thirdArg, (Function0) this.secondArg, retryAction);
        return Unit.INSTANCE;
    }
}
