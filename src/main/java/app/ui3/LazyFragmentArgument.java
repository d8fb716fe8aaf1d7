/*
 * Reads a fragment argument on demand, falling back to a given value when the tag yields null.
 */
package app.ui3;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class LazyFragmentArgument<T> implements Function0<T> {
    public final Fragment fragment;
    public final String tag;
    public final T fallback;

    public LazyFragmentArgument(Fragment fragment, String tag, T fallback) {
        this.fragment = fragment;
        this.tag = tag;
        this.fallback = fallback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        Object value = FragmentExtensionsKt.getArgumentOrDefault(this.fragment, this.tag, null);
        // Unchecked cast: a stored value of the wrong type fails with ClassCastException where the
        // caller uses it, not here.
        return value == null ? this.fallback : (T) value;
    }
}
