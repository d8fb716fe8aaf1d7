/*
 * Abstract base for progress with two subclasses, Active and Finished, each exposing a shared
 * INSTANCE; the int constructor argument is ignored and equality is by identity, so comparisons
 * should use INSTANCE or the type.
 */
package timeline;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class Progress {

    public Progress(int i) {
    }

    @StabilityInferred(parameters = 1)
    public static final class Active extends Progress {

        @NotNull
        public static final Active INSTANCE = new Active(0);

        public Active(int i) {
            super(i);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Finished extends Progress {

        @NotNull
        public static final Finished INSTANCE = new Finished(0);

        public Finished(int i) {
            super(i);
        }
    }
}
