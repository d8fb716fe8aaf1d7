/*
 * Builds the drainable queues: each one is a PrefetchQueue over the given storage, wrapped in a
 * SynchronizedQueue that shares the same config.
 */
package prefetch;

import androidx.annotation.NonNull;

import com.criteo.publisher.m0_2;

public final class QueueFactory<T> implements m0_2.a_2<DrainableQueue<T>> {

    @NonNull
    private final QueueStorage<T> storage;

    @NonNull
    private final QueueConfig<T> config;

    public QueueFactory(@NonNull QueueStorage<T> storage, @NonNull QueueConfig<T> config) {
        this.storage = storage;
        this.config = config;
    }

    @NonNull
    @Override
    public DrainableQueue<T> a() {
        // Every call makes a fresh queue over the same storage object; the wrapper receives the
        // same config so its size cap matches the inner queue's settings.
        DrainableQueue<T> queue = new PrefetchQueue<>(storage, config);
        return new SynchronizedQueue<>(queue, config);
    }
}
