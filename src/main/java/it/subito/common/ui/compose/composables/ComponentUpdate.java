/*
 * One class serves two different composables. The kind field, fixed by whichever constructor ran,
 * picks CactusPromoBanner for 0 or DigitalAssistantWidget for any other value when invoke runs.
 * The two untyped slots hold different types for each kind, so the casts in invoke work only
 * because each constructor pairs its kind with matching contents.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.managemytransactions.detail.components.DigitalAssistantComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComponentUpdate implements Function2 {
    public final int kind;
    public final String title;
    public final Modifier modifier;
    public final String subtitle;
    public final String text;
    /**
     * Holds the Function1 link callback for kind 0 and the ImmutableList of items for kind 1.
     */
    public final Object callbackOrItems;
    public final Function0 onClick;
    /**
     * Holds the Function0 close callback for kind 0 and the label String for kind 1.
     */
    public final Object callbackOrLabel;
    public final int changed;

    /**
     * This is the kind 0 constructor. Modifier is its second parameter, whereas the kind 1
     * constructor takes it sixth, so the two are told apart by argument types.
     */
    public ComponentUpdate(String title, Modifier modifier, String subtitle, String text, Function1 onLinkClick, Function0 onClick, Function0 onClose, int changed) {
        this.kind = 0;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.text = text;
        this.callbackOrItems = onLinkClick;
        this.onClick = onClick;
        this.callbackOrLabel = onClose;
        this.changed = changed;
    }

    /**
     * Kind 1: callbackOrItems holds the kotlinx.collections.immutable.ImmutableList items and callbackOrLabel holds the label String.
     */
    public ComponentUpdate(String title, String subtitle, String text, kotlinx.collections.immutable.ImmutableList items, String label, Modifier modifier, Function0 onClick, int changed) {
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.text = text;
        this.callbackOrItems = items;
        this.callbackOrLabel = label;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 is tested. Every other kind falls to the widget branch, so a new kind needs its
        // own case placed before default.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both branches set bit 0 of the stored mask before updateChangedFlags. The
                // Integer in obj2 is unboxed and discarded.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Function0 onClose = (Function0) callbackOrLabel;
                Function1 onLinkClick = (Function1) callbackOrItems;
                CactusPromoBannerKt.CactusPromoBanner(title, modifier, subtitle, text, onLinkClick, onClick, onClose, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                kotlinx.collections.immutable.ImmutableList items = (kotlinx.collections.immutable.ImmutableList) callbackOrItems;
                String label = (String) callbackOrLabel;
                // The final argument is a literal 0, not a stored field. The call returns Unit
                // after the widget is emitted.
                DigitalAssistantComponents.DigitalAssistantWidget(title, subtitle, text, items, label, modifier, onClick, composer2, updateChangedFlags2, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
