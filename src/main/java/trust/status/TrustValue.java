/*
 * Base for marker values that say why no real value is present: NotRetrieved when nothing was
 * fetched from the trust SDK, and NullValue when the SDK returned null. Each is offered as a
 * static INSTANCE whose toString states that reason.
 */
package trust.status;

import org.jetbrains.annotations.NotNull;

public abstract class TrustValue {

    public TrustValue(int i) {
        this();
    }

    /**
     * Subclasses reach this private constructor only through the public int constructor above.
     */
    private TrustValue() {
    }

    public static final class NotRetrieved extends TrustValue {
        @NotNull
        public static final NotRetrieved INSTANCE = new NotRetrieved(0);

        public NotRetrieved(int i) {
            super(i);
        }

        @Override
        public @NotNull String toString() {
            return "Value is not retrieved from trust SDK";
        }
    }

    public static final class NullValue extends TrustValue {
        @NotNull
        public static final NullValue INSTANCE = new NullValue(0);

        public NullValue(int i) {
            super(i);
        }

        @Override
        public @NotNull String toString() {
            return "The value retrieved from trust SDK is null";
        }
    }
}
