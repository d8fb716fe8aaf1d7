/*
 * Invoke draws the carousel from the stored list, icon, title, modifier, enabled flag and both
 * callbacks, then returns Unit. The stored flags go through
 * RecomposeScopeImplKt.updateChangedFlags with bit 0 set, and the last argument is always 0.
 */
package it.subito.adv.impl.widget;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds BranoTixCarousel's arguments so it can be called again with the same values.
 */
public final class AdListComposable implements Function2 {

    public final List items;
    public final Drawable icon;
    public final String title;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onSelected;
    public final int changedFlags;

    /**
     * The constructor takes changedFlags first and items fifth, unlike the field order. Callers
     * must follow the parameter list: flags, icon, modifier, title, items, onClick, onSelected,
     * enabled.
     */
    public AdListComposable(int changedFlags,  Drawable icon, Modifier modifier, String title, List items, Function0 onClick, Function1 onSelected, boolean enabled) {
        this.items = items;
        this.icon = icon;
        this.title = title;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onSelected = onSelected;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = this.changedFlags;
        Function0 onClick = this.onClick;
        Function1 onSelected = this.onSelected;
        List items = this.items;
        Drawable icon = this.icon;
        String title = this.title;
        // With changedFlags of 4, the carousel receives updateChangedFlags(5).
        BranoTixCarouselKt.BranoTixCarousel(items, icon, title, this.modifier, this.enabled, onClick, onSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
