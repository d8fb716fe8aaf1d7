/*
 * Turns a stored kind, content, modifier and flags into one of three composable calls when invoked
 * with a Composer and an Integer. Kind 0 draws NewBrameLinTopBar and kind 1 calls
 * TalviTecWidgetKt.updateHeaderInfoCta, both with the content as a Function0. Every other kind
 * draws branoTixAdvImage with the content as a String.
 */
package app.dalnedor;

import app.talvitec.ui.TalviTecWidgetKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.adv.impl.widget.BranoTixCommonComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableAction implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the image.
     */
    public final int kind;
    /**
     * Its type must match the kind, a Function0 for 0 and 1 and a String otherwise, or invoke
     * throws ClassCastException.
     */
    public final Object content;
    public final Modifier modifier;
    public final int flags;

    public ComposableAction(Object content, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        // The second argument must be a non-null Integer. The following line dereferences it only
        // to check this, and its value is never read.
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        switch (kind) {
            default: {
                // Bit 0 is set on the stored flags before they pass through updateChangedFlags.
                // The same happens for kind 0, but kind 1 passes the flags unchanged.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                final String s = (String) this.content;
                BranoTixCommonComponentsKt.branoTixAdvImage(updateChangedFlags, (Composer)o, this.modifier, s);
                return Unit.INSTANCE;
            }
            case 1: {
                // Returns whatever the callee returns, unlike the other branches, which return
                // Unit.
                return TalviTecWidgetKt.updateHeaderInfoCta(this.flags, (Composer)o, this.modifier, (Function0)this.content);
            }
            case 0: {
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                final Function0 function0 = (Function0) this.content;
                NewBrameLinTopBarKt.NewBrameLinTopBar(updateChangedFlags2, (Composer)o, this.modifier, function0);
                return Unit.INSTANCE;
            }
        }
    }
}
