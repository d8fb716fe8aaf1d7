/*
 * Wraps a drainable queue so that drain and offer run under one private lock, and caps its size by
 * evicting before inserting.
 */
package prefetch;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import java.util.List;

final class SynchronizedQueue<T> implements DrainableQueue<T> {

    /**
     * Single monitor for both drain and offer, so a drain never interleaves with a
     * check-evict-insert sequence.
     */
    @NonNull
    private final Object lock = new Object();

    @NonNull
    private final QueueConfig<T> config;

    @GuardedBy("delegateLock")
    @NonNull
    private final DrainableQueue<T> delegate;

    SynchronizedQueue(@NonNull DrainableQueue<T> delegate, @NonNull QueueConfig<T> config) {
        this.delegate = delegate;
        this.config = config;
    }

    @Override
    @NonNull
    public List<T> drain(int maxElements) {
        synchronized (lock) {
            return delegate.drain(maxElements);
        }
    }

    @Override
    public boolean offer(@NonNull T element) {
        // The size check, the eviction and the insert share one lock hold, so two concurrent
        // offers cannot both pass the check and push the queue over maxSize.
        synchronized (lock) {
            // Make room for the new element when the queue is full.
            if (((PrefetchQueue<T>) delegate).size() >= config.maxSize()) {
                // For example, with maxSize 3 and three elements held, drain(1) takes one out and
                // the offer brings it back to three; the delegate must be a PrefetchQueue or the
                // cast above throws.
                delegate.drain(1);
            }
            return delegate.offer(element);
        }
    }
}
