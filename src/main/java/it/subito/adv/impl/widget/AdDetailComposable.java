package it.subito.adv.impl.widget;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.branotix.BranoTixItem;
import app.sizing.Size2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds BranoTixStandardItem's arguments so it can be called again with the same values.
 */
public final class AdDetailComposable implements Function2 {
    public final BranoTixItem adData;
    public final Drawable image;
    public final String title;
    public final Drawable icon;
    public final Size2 state;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function1 onSelected;
    public final int changedFlags;

    /**
     * changedFlags is the last parameter. The rest follow the callee's own order.
     */
    public AdDetailComposable(BranoTixItem branoTixItem, Drawable drawable, String str, Drawable drawable2, Size2 size2, Modifier modifier2, Function0 function0, Function1 function1, int i) {
        this.adData = branoTixItem;
        this.image = drawable;
        this.title = str;
        this.icon = drawable2;
        this.state = size2;
        this.modifier = modifier2;
        this.onClick = function0;
        this.onSelected = function1;
        this.changedFlags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = this.changedFlags;
        // Bit 0 is set and the flags go through updateChangedFlags. The result is always Unit.
        BranoTixStandardItemKt.BranoTixStandardItem(this.adData, this.image, this.title, this.icon, this.state, this.modifier, this.onClick, this.onSelected, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), 0);
        return Unit.INSTANCE;
    }
}
