/*
 * Abstract base for content states with three subclasses, Loading, Error and Empty, each exposing
 * a shared INSTANCE built with 0. Every constructor ignores its int argument. Since equals is not
 * overridden, two separately built instances are not equal, so comparisons should use INSTANCE or
 * the type.
 */
package timeline;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class ContentState {

    public ContentState(int i) {
    }

    @StabilityInferred(parameters = 1)
    public static final class Loading extends ContentState {

        @NotNull
        public static final Loading INSTANCE = new Loading(0);

        public Loading(int i) {
            super(i);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Error extends ContentState {

        @NotNull
        public static final Error INSTANCE = new Error(0);

        public Error(int i) {
            super(i);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Empty extends ContentState {

        @NotNull
        public static final Empty INSTANCE = new Empty(0);

        public Empty(int i) {
            super(i);
        }
    }
}
