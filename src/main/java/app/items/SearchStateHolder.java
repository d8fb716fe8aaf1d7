package app.items;

import io.reactivex.subjects.BehaviorSubject;

import org.jetbrains.annotations.NotNull;

import search3.AdSearch;

public interface SearchStateHolder {

    void setState(@NotNull AdSearch state);

    AdSearch get();

    /**
     * A BehaviorSubject replays the latest AdSearch to each new subscriber.
     */
    @NotNull
    BehaviorSubject<AdSearch> getSubject();
}
