/*
 * Checks both counts with ArgumentChecks before building the result object.
 */
package app.reactive2;

import app.checks.ArgumentChecks;

import io.reactivex.Flowable;

public abstract class ParallelFactory<T> {
    public static io.reactivex.internal.operators.parallel.a_2 parallel(Flowable flowable, int parallelism, int prefetch) {
        // Parallelism is checked before prefetch, so when both are invalid the parallelism check
        // runs first.
        ArgumentChecks.verifyPositive(parallelism, "parallelism");
        ArgumentChecks.verifyPositive(prefetch, "prefetch");
        // Neither the flowable nor the counts are passed to the new object.
        return new io.reactivex.internal.operators.parallel.a_2<>();
    }
}
