package logging2;

import androidx.annotation.NonNull;

import com.criteo.publisher.m0_2;

import app.lazy2.LazyDependency;

import java.util.List;

/**
 * Factory class for {@link Logger2}.
 */
public final class LoggerFactory2 {

    @NonNull
    private final List<LazyDependency<LogHandler>> handlers;

    public LoggerFactory2(@NonNull List<LazyDependency<LogHandler>> handlers) {
        this.handlers = handlers;
    }

    /**
     * Get a logger for the given class from the shared logger factory.
     * <p>Each call of a logging method will delegate the logging to all attached handlers.
     *
     * @param clazz Class that will log
     * @return A logger
     *
     * @see Logger2
     */
    @NonNull
    public static Logger2 getLogger(@NonNull Class<?> clazz) {
        // Resolves the shared factory on every call and returns a new logger each time; nothing is
        // cached here.
        return m0_2.d().r().createLogger(clazz);
    }

    /**
     * Creates a new instance of {@code Logger2}.
     *
     * <p>Logger will be associated to provided class.
     * <p>Each call of a logging method will delegate the logging to all attached handlers.
     *
     * @param clazz Class that will log
     *
     * @return A logger
     *
     * @see #getLogger(Class)
     */
    public Logger2 createLogger(@NonNull Class<?> clazz) {
        // Every logger from this factory shares the same handler list instance.
        return new Logger2(clazz, handlers);
    }
}
