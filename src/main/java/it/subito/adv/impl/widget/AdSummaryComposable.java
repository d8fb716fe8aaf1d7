/*
 * Replays a BranoTixStandardItemKt.invokeBranoTixBoxItem call. Invoke takes the Composer from its
 * first argument, type-checks the Integer second argument without using it, passes the Composer
 * with every stored field, and returns the callee's result. The called method is the only
 * difference from AdPriceComposable.
 */
package it.subito.adv.impl.widget;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds invokeBranoTixBoxItem's arguments. It uses the same constructor layout as
 * AdPriceComposable.
 */
public final class AdSummaryComposable implements Function2 {
    public final String title;
    public final String subtitle;
    public final String label;
    public final Double price;
    public final Drawable image;
    public final String badge;
    public final Drawable icon;
    public final Function0 onClick;
    public final Function0 onAction;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Image comes before badge and icon after it. Both Drawables share a type, as do the three
     * leading Strings, so a misplaced argument is not caught when compiling.
     */
    public AdSummaryComposable(
            String str,
            String str2,
            String str3,
            Double d,
            Drawable drawable,
            String str4,
            Drawable drawable2,
            Function0 function0,
            Function0 function02,
            Modifier modifier2,
            int i) {
        this.title = str;
        this.subtitle = str2;
        this.label = str3;
        this.price = d;
        this.image = drawable;
        this.badge = str4;
        this.icon = drawable2;
        this.onClick = function0;
        this.onAction = function02;
        this.modifier = modifier2;
        this.changedFlags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        Double price2 = this.price;
        Modifier modifier2 = this.modifier;
        int i = this.changedFlags;
        // changedFlags are passed exactly as stored, without setting bit 0, unlike the holders in
        // this package that return Unit.
        return BranoTixStandardItemKt.invokeBranoTixBoxItem(
                i,
                this.image,
                this.icon,
                composer,
                modifier2,
                price2,
                this.title,
                this.subtitle,
                this.label,
                this.badge,
                this.onClick,
                this.onAction
        );
    }
}
