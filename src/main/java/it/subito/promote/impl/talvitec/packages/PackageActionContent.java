/*
 * Wraps one of two drawing calls as a composable lambda; the constructor used fixes kind and so
 * the call invoke makes, with value holding a Function0 or a String.
 */
package it.subito.promote.impl.talvitec.packages;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ad.cell.tiny.AdCellMainTinyComposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared composable lambda: kind 0 renders the button, kind 1 the bottom row.
public final class PackageActionContent implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Object value;
    public final Modifier modifier;
    public final int $changed;

    /**
     * Sets kind 0, so value is a Function0 and invoke calls updateButton.
     */
    public PackageActionContent(Modifier modifier2, Function0 function0, boolean z, int $changed2) {
        this.kind = 0;
        this.enabled = z;
        this.value = function0;
        this.modifier = modifier2;
        this.$changed = $changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                // The flags pass through unchanged and the callee's own result is returned instead
                // of Unit.
                return OtherOptionsKt.updateButton(this.modifier, (Function0) this.value, this.enabled, composer, this.$changed);
            default:
                // Any kind other than 0 lands here and casts value to String, which holds only for
                // the second constructor.
                return AdCellMainTinyComposable.updateBottomRow(this.$changed, composer, this.modifier, (String) this.value, this.enabled);
        }
    }

    public PackageActionContent(String str, boolean z, Modifier modifier2, int $changed2) {
        this.kind = 1;
        this.value = str;
        this.enabled = z;
        this.modifier = modifier2;
        this.$changed = $changed2;
    }
}
