/*
 * Rect modifier used on the left compound drawable. It sets the left edge to the offset and keeps
 * the width, so (0,0,24,24) with offset 10 becomes (10,0,34,24); because the edge is set
 * absolutely, repeated layouts don't stack.
 */
package it.subito.common.ui.widget;

import android.graphics.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PositiveHorizontalPadding extends Lambda<Unit> implements Function1<Rect, Unit> {

    @Override
    public Unit invoke(Rect rect) {
        moveRight(rect);
        return Unit.INSTANCE;
    }

    public final void moveRight(Rect rect) {
        rect.set(horizontalPadding, rect.top, horizontalPadding + rect.width(), rect.bottom);
    }

    final int horizontalPadding;

    PositiveHorizontalPadding(int horizontalPadding) {
        super(1);
        this.horizontalPadding = horizontalPadding;
    }
}
