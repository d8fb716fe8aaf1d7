/*
 * Tracks whether a pooled object has been released: the pool clears the flag on acquire and sets
 * it on release, and throwIfReleased throws IllegalStateException while it is set. The volatile
 * field makes a change on one thread visible to checks on another.
 */
package app.pool;

import androidx.annotation.NonNull;

public abstract class ReferenceCounter {

    @NonNull
    public static ReferenceCounter create() {
        return new DefaultReferenceCounter();
    }

    public abstract void throwIfReleased();

    /**
     * Package-private, so only app.pool code can toggle the flag.
     */
    abstract void setReleased(boolean isReleased);

    private static final class DefaultReferenceCounter extends ReferenceCounter {

        private volatile boolean released;

        @Override
        public void setReleased(boolean isReleased) {
            this.released = isReleased;
        }

        @Override
        public void throwIfReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
