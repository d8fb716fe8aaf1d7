/*
 * Kotlin function object that maps a drawable to its intrinsic height. A null drawable counts as
 * 0, so empty compound-drawable slots add nothing to a size sum.
 */
package it.subito.common.ui.widget;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DrawableHeightGetter extends Lambda implements Function1 {

    @Override
    public Object invoke(Object it) {
        return intrinsicHeightOf((Drawable) it);
    }

    public final int intrinsicHeightOf(Drawable it) {
        return it != null ? it.getIntrinsicHeight() : 0;
    }

    public static final DrawableHeightGetter INSTANCE = new DrawableHeightGetter();

    DrawableHeightGetter() {
        super(1);
    }
}
