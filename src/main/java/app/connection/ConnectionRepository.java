/*
 * Declares connection access: a Flow of ConnectionState updates, a session id and a connected
 * flag.
 */
package app.connection;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ConnectionRepository {

    @NotNull
    Flow<ConnectionState> observeConnection();

    String getSessionId();

    boolean isConnected();
}
