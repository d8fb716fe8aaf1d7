/*
 * Kotlin function object that maps a drawable to its intrinsic width. A null drawable counts as 0,
 * so empty compound-drawable slots add nothing to a size sum.
 */
package it.subito.common.ui.widget;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DrawableWidthGetter extends Lambda implements Function1 {

    @Override
    public Object invoke(Object it) {
        return intrinsicWidthOf((Drawable) it);
    }

    public final int intrinsicWidthOf(Drawable it) {
        return it != null ? it.getIntrinsicWidth() : 0;
    }

    public static final DrawableWidthGetter INSTANCE = new DrawableWidthGetter();

    DrawableWidthGetter() {
        super(1);
    }
}
