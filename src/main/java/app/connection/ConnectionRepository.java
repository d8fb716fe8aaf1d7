package app.connection;

import kotlinx.coroutines.flow.g;

import org.jetbrains.annotations.NotNull;

public interface ConnectionRepository {

    /**
     * Declared non-null; the stream carries ConnectionState values.
     */
    @NotNull
    g<ConnectionState> observeConnection();

    String getSessionId();

    boolean isConnected();
}
