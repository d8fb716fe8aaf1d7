/*
 * A functional interface with the same shape as java.util.function.Predicate. Its default
 * combinators wrap this predicate in new lambdas and leave it unchanged.
 */
package androidx.core.util;

import java.util.Objects;

public interface Predicate<T> {
    boolean test(T t);

    static <T> Predicate<T> isEqual(Object targetRef) {
        // A null targetRef matches only null values. Otherwise targetRef.equals decides, so the
        // tested value may be null.
        return targetRef == null ? Objects::isNull : other -> targetRef.equals(other);
    }

    /**
     * Short-circuits, so predicate runs only when this one returns true. A null argument fails
     * here, when the predicates are combined, not later inside test.
     */
    default Predicate<T> and(final Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        return value -> test(value) && predicate.test(value);
    }

    default Predicate<T> negate() {
        return value -> !test(value);
    }

    /**
     * Here predicate runs only when this one returns false.
     */
    default Predicate<T> or(final Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        return value -> test(value) || predicate.test(value);
    }

    static <T> Predicate<T> not(Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // The cast narrows the type parameter without any runtime check.
        return (Predicate<T>) predicate.negate();
    }
}
