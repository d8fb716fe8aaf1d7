/*
 * Exposes a BehaviorSubject carrying state, plus a reset operation left to implementers.
 */
package app.vertical;

import io.reactivex.subjects.BehaviorSubject;

import org.jetbrains.annotations.NotNull;

public interface StateSource {

    @NotNull
    BehaviorSubject getStateSubject();

    void reset();
}
