package it.subito.v2.related.list;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import io.reactivex.functions.Function;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\0\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
        "", "it", "", "apply"})
final class IndexFunction<T, R>
implements Function<T, R> {
    final int $index;

    IndexFunction(int index) {
        this.$index = index;
    }

    public final int getIndex(Object item) {
        Intrinsics.checkParameterIsNotNull(item, "it");
        return this.$index;
    }

    @Override
    public Object apply(Object item) {
        return this.getIndex(item);
    }
}
