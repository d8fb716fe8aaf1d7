package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.List;

public final class ObjectPools {

    /**
     * Create a new {@link Pools.Pool} for instances of type {@code T}.
     *
     * @param maxPoolSize the max pool size.
     * @param factory     the {@link Factory} that creates new instances of {@code T}.
     * @param <T>         the type of the objects managed by the created pool.
     * @return a new {@link Pools.Pool}.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(int maxPoolSize, @NonNull Factory<T> factory) {
        // The pool is synchronized, so acquire and release may be called from several threads. No
        // resetter runs beyond the released flag.
        final var pool = new Pools.SynchronizedPool<>(maxPoolSize);
        return new SimplePool<>(pool, factory, NO_OP_RESETTER);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool() {
        // Holds at most 20 lists. Lists are cleared on release, so they come back empty.
        final var pool = new Pools.SynchronizedPool<List<T>>(20);
        final var factory = new ArrayListFactory();
        final var resetter = new ListClearer();
        return new SimplePool<>(pool, factory, resetter);
    }

    /**
     * Creates the objects handed out by a pool.
     *
     * @param <T> The type of object that this factory creates.
     */
    public interface Factory<T> {
        /**
         * Returns a new instance.
         */
        T create();
    }

    public interface Poolable {
        @NonNull
        ReferenceCounter getCounter();
    }

    /**
     * Implementation of a {@link Resetter} that does nothing.
     */
    private static final Resetter<Object> NO_OP_RESETTER =
            object -> {
            };

    public interface Resetter<T> {
        /**
         * Clears any state in the instance before it is put back into the pool for future use.
         */
        void reset(@NonNull T poolable);
    }

    private static final class SimplePool<T> implements Pools.Pool<T> {
        @NonNull
        private final Pools.SynchronizedPool pool;
        @NonNull
        private final Factory<T> factory;
        @NonNull
        private final Resetter<T> resetter;

        SimplePool(@NonNull Pools.SynchronizedPool pool, @NonNull Factory factory, @NonNull Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty pool falls back to the factory, so acquire returns null only if the factory
            // does.
            var instance = pool.acquire();
            if (instance == null) {
                instance = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + instance.getClass());
                }
            }
            // Clears the released flag so that throwIfReleased stops throwing for the new holder.
            if (instance instanceof Poolable p) {
                p.getCounter().setReleased(false);
            }
            return (T) instance;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The flag is set before reset and pooling, so a caller still holding the object gets
            // an error from throwIfReleased.
            if (instance instanceof Poolable poolable) {
                poolable.getCounter().setReleased(true);
            }
            resetter.reset(instance);
            // Returns false when the pool is full; the instance is then dropped, already reset.
            // Releasing an instance that is already in the pool throws IllegalStateException.
            return pool.release(instance);
        }
    }

    /**
     * Tag for the verbose creation log, which prints only when VERBOSE is loggable for this tag.
     */
    private static final String TAG = "FactoryPools";
}
