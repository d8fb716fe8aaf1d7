package app.preconditions;

public final class Preconditions2 {

    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * The message is formatted only when the check fails, so a passing check does no formatting.
     */
    public static void checkStateFormatted(boolean state, String format, Object... args) {
        if (!state) {
            throw new IllegalStateException(String.format(format, args));
        }
    }
}
