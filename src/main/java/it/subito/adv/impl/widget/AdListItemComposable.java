/*
 * Holds the arguments of a BranoTixCarouselKt.Carousel call and replays them with the Composer
 * supplied to invoke, returning Carousel's own result. Stored changedFlags pass unchanged, and the
 * second invoke argument is only type-checked.
 */
package it.subito.adv.impl.widget;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdListItemComposable implements Function2 {
    public final List items;
    public final String title;
    public final boolean enabled;
    public final Drawable icon;
    public final Function0 onClick;
    public final Function1 onSelected;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Parameters run flags, icon, modifier, title, list, onClick, onSelected, enabled, the same
     * order as AdListComposable, even though the fields are declared in another order.
     */
    public AdListItemComposable(int i, Drawable drawable, Modifier modifier2, String str, List list, Function0 function0, Function1 function1, boolean z) {
        this.items = list;
        this.title = str;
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
        return BranoTixCarouselKt.Carousel(i, this.icon, composer, modifier2, this.title, this.items, this.onClick, this.onSelected, this.enabled);
    }
}
