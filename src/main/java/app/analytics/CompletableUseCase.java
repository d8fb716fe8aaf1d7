package app.analytics;

public interface CompletableUseCase {
    /**
     * A single operation; callers receive whatever io.reactivex.c value execute returns.
     */
    io.reactivex.c execute();
}
