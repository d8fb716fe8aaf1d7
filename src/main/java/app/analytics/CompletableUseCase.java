package app.analytics;

public interface CompletableUseCase {
    /**
     * A single operation; callers receive whatever io.reactivex.Completable value execute returns.
     */
    io.reactivex.Completable execute();
}
