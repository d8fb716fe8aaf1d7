/*
 * Computes how far content must be shifted so that text, padding and drawables sit centered in the
 * available space. Each drawable is measured with a passed-in function.
 */
package it.subito.common.ui.widget;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class DrawablesSizeCalculator extends Lambda implements Function4 {

    @Override
    public Object invoke(Object contentSize, Object textSize, Object drawables, Object drawableSizeRetriever) {
        return centerOffset(((Number) contentSize).intValue(), ((Number) textSize).intValue(),
                (Drawable[]) drawables, (Function1) drawableSizeRetriever);
    }

    public final int centerOffset(int contentSize, int textSize, Drawable[] drawables, Function1 drawableSizeRetriever) {
        int totalDrawableSize = 0;

        for (Drawable drawable : drawables) {
            totalDrawableSize += ((Number) drawableSizeRetriever.invoke(drawable)).intValue();
        }

        // Returns half of the leftover space. For example, 200 available, text 100, padding 8 and
        // drawables 24 and 0 give (200-100-8-24)/2 = 34. The result goes negative when the content
        // is larger than the space.
        return (contentSize - textSize - drawablePadding - totalDrawableSize) / 2;
    }

    final int drawablePadding;

    DrawablesSizeCalculator(int drawablePadding) {
        super(4);
        this.drawablePadding = drawablePadding;
    }
}
