/*
 * Each invoke takes the Composer from its first argument, only checks the second argument, and
 * draws the item again from the stored fields. The stored changedFlags are sent on with their
 * lowest bit set, and the final argument is always 0.
 */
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

    public AdDetailComposable(BranoTixItem adData, Drawable image, String title, Drawable icon, Size2 state, Modifier modifier, Function0 onClick, Function1 onSelected, int changedFlags) {
        this.adData = adData;
        this.image = image;
        this.title = title;
        this.icon = icon;
        this.state = state;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onSelected = onSelected;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = this.changedFlags;
        // ORing with 1 sets the lowest bit, so stored flags of 6 become 7 before
        // RecomposeScopeImplKt.updateChangedFlags processes them.
        BranoTixStandardItemKt.BranoTixStandardItem(this.adData, this.image, this.title, this.icon, this.state, this.modifier, this.onClick, this.onSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
