/*
 * Rect modifier used on the bottom compound drawable. It sets the rectangle's top edge to minus
 * the offset and keeps its height, so (0,0,24,24) with offset 10 becomes (0,-10,24,14).
 */
package it.subito.common.ui.widget;

import android.graphics.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NegativeVerticalPadding extends Lambda<Unit> implements Function1<Rect, Unit> {

    @Override
    public Unit invoke(Rect rect) {
        moveUp(rect);
        return Unit.INSTANCE;
    }

    public final void moveUp(Rect rect) {
        rect.set(rect.left, -verticalPadding, rect.right, -verticalPadding + rect.height());
    }

    final int verticalPadding;

    NegativeVerticalPadding(int verticalPadding) {
        super(1);
        this.verticalPadding = verticalPadding;
    }
}
