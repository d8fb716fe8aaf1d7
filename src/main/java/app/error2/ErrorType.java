/*
 * Abstract base for error kinds whose only subclass here is GenericError. Its no-argument
 * constructor is private, so subclasses go through the int constructor, which ignores its
 * argument.
 */
package app.error2;

import org.jetbrains.annotations.NotNull;

public abstract class ErrorType {

    public ErrorType(int i) {
        this();
    }

    public static final class GenericError extends ErrorType {

        /**
         * A shared instance; equality holds for any GenericError, so separately built ones compare
         * equal to it.
         */
        @NotNull
        public static final GenericError INSTANCE = new GenericError(0);

        public GenericError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            return other instanceof GenericError;
        }

        @Override
        public final int hashCode() {
            // A fixed hash, consistent with equals treating every GenericError as equal.
            return 673881714;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Generic";
        }
    }

    private ErrorType() {
    }

}
