/*
 * Collects guard helpers that return the checked reference or throw: the checkNotNull forms throw
 * NullPointerException, while checkState, checkStateFormatted and checkBuilderRequirement throw
 * IllegalStateException. Most named variants forward to checkNotNull; the one-argument forms
 * attach no message and the others add a fixed or built one.
 */
package app.preconditions;

public final class Preconditions2 {

    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * String.format runs only on failure, so success costs just the varargs array; a format and
     * args mismatch surfaces as an IllegalFormatException instead of IllegalStateException.
     */
    public static void checkStateFormatted(boolean state, String format, Object... args) {
        if (!state) {
            throw new IllegalStateException(String.format(format, args));
        }
    }

    /**
     * Returns reference, or throws NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /**
     * The message is formatted only when reference is null.
     */
    public static <T> T checkNotNull(T reference, String errorMessageTemplate, Object errorMessageArg) {
        if (reference == null) {
            throw new NullPointerException(String.format(errorMessageTemplate, errorMessageArg));
        }
        return reference;
    }

    public static <T> T checkNotNull2(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T checkProvided(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T checkNotNullProvided(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T requireProvided(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T checkParameterNotNull(T reference, String parameterName) {
        // Example: parameterName "id" gives the message "id must not be null".
        return checkNotNull(reference, parameterName + " must not be null");
    }

    public static <T> T checkNotNullFromProvides(T reference) {
        return checkNotNull(reference, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static <T> T checkNotNullFromComponent(T reference) {
        return checkNotNull(reference, "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Throws IllegalStateException naming clazz when the builder was not given requirement.
     */
    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        // Unlike the checkNotNull forms, this throws IllegalStateException and returns nothing;
        // getCanonicalName is null for local or anonymous classes, which then shows as "null must
        // be set".
        if (requirement == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }
}
