package session.credentials;

import app.lazy.Serializable;

import io.reactivex.subjects.BehaviorSubject;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import session.SessionStatus;

public interface SessionState {
    @NotNull
    SessionStatus getSessionStatus();

    @NotNull
    String getSessionToken();

    @Serializable
    @NotNull
    String getSessionSecret();

    boolean isAuthenticated();

    boolean isExpired();

    /**
     * The untyped subject and the typed observeState() both expose state changes. Pick one per
     * consumer.
     */
    @NotNull
    BehaviorSubject getStateSubject();

    @NotNull
    Flow<SessionStatus> observeState();
}
