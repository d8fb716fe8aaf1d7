package app.items;

import io.reactivex.subjects.BehaviorSubject;

import org.jetbrains.annotations.NotNull;

import search3.AdSearch;

public interface SearchStateHolder {

    void setState(@NotNull AdSearch state);

    AdSearch get();

    /**
     * Emits each time the stored search changes.
     */
    @NotNull
    BehaviorSubject<kotlin.Unit> getSubject();
}
