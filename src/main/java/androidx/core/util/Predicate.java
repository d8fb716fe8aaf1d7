package androidx.core.util;

import java.util.Objects;

public interface Predicate<T> {
    boolean test(T t);

    static <T> Predicate<T> isEqual(Object obj) {
        // A null obj matches only null values. Otherwise obj.equals decides, so the tested value
        // may be null.
        return obj == null ? Objects::isNull : other -> obj.equals(other);
    }

    default Predicate<T> and(final Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // Short-circuits: predicate runs only when this test passes.
        return obj -> test(obj) && predicate.test(obj);
    }

    default Predicate<T> negate() {
        return obj -> !test(obj);
    }

    default Predicate<T> or(final Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // Short-circuits: predicate runs only when this test fails.
        return obj -> test(obj) || predicate.test(obj);
    }

    static <T> Predicate<T> not(Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        return (Predicate<T>) predicate.negate();
    }
}
