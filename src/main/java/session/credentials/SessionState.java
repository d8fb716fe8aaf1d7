package session.credentials;

import io.reactivex.subjects.BehaviorSubject;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface SessionState {
    @NotNull
    session.SessionState getSessionStatus();

    @NotNull
    String getSessionToken();

    @Deprecated
    @NotNull
    String getSessionSecret();

    boolean isAuthenticated();

    boolean isExpired();

    /**
     * The subject and observeState() both expose state changes. Pick one per consumer.
     */
    @NotNull
    BehaviorSubject<session.SessionState> getStateSubject();

    @NotNull
    Flow<session.SessionState> observeState();
}
