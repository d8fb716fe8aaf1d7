/*
 * Stores the arguments of one BranoTixCarouselKt.CarouselItem call and issues it again with the
 * Composer passed to invoke. Unlike the list and detail holders in this package, it passes
 * changedFlags unmodified and returns whatever CarouselItem returns instead of Unit.
 */
package it.subito.adv.impl.widget;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.branotix.BranoTixItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdItemComposable implements Function2 {
    public final String title;
    public final BranoTixItem adData;
    public final boolean enabled;
    public final Drawable icon;
    public final Function0 onClick;
    public final Function1 onSelected;
    public final Modifier modifier;
    public final int changedFlags;

    public AdItemComposable(String str, BranoTixItem branoTixItem, boolean z, Drawable drawable, Function0 function0, Function1 function1, Modifier modifier2, int i) {
        this.title = str;
        this.adData = branoTixItem;
        this.enabled = z;
        this.icon = drawable;
        this.onClick = function0;
        this.onSelected = function1;
        this.modifier = modifier2;
        this.changedFlags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        Modifier modifier2 = this.modifier;
        int i = this.changedFlags;
        // Argument order differs from the constructor: flags, icon, composer, modifier, title,
        // onClick, onSelected, adData, enabled. A change to CarouselItem's parameters must be
        // matched here.
        return BranoTixCarouselKt.CarouselItem(i, this.icon, composer, modifier2, this.title, this.onClick, this.onSelected, this.adData, this.enabled);
    }
}
