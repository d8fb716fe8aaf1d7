package it.subito.v2.related.list;

import c.f.b.k;
import c.n;

import io.reactivex.functions.Function;

@n(a = {1, 1, 15}, b = "\0\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\0\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", c = {"<anonymous>",
        "", "it", "", "apply"})
final class IndexFunction<T, R>
implements Function<T, R> {
    final int $index;

    IndexFunction(int index) {
        this.$index = index;
    }

    public final int getIndex(Object item) {
        k.b(item, "it");
        return this.$index;
    }

    @Override
    public Object apply(Object item) {
        return this.getIndex(item);
    }
}
