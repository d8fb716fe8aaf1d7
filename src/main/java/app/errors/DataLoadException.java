/*
 * Throwable carrying only a message; it extends Throwable directly, not Exception.
 */
package app.errors;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class DataLoadException extends Throwable {
    public DataLoadException(String message) {
        super(message);
    }

}
