/*
 * Rect modifier used on the top compound drawable. It sets the top edge to the offset and keeps
 * the height, so (0,0,24,24) with offset 10 becomes (0,10,24,34); because the edge is set
 * absolutely, repeated layouts don't stack.
 */
package it.subito.common.ui.widget;

import android.graphics.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PositiveVerticalPadding extends Lambda<Unit> implements Function1<Rect, Unit> {

    @Override
    public Unit invoke(Rect rect) {
        moveDown(rect);
        return Unit.INSTANCE;
    }

    public final void moveDown(Rect rect) {
        rect.set(rect.left, verticalPadding, rect.right, verticalPadding + rect.height());
    }

    final int verticalPadding;

    PositiveVerticalPadding(int verticalPadding) {
        super(1);
        this.verticalPadding = verticalPadding;
    }
}
