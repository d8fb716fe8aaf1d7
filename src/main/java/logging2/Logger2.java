package logging2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.criteo.publisher.logging.LogMessage;

import app.lazy2.LazyDependency;

import java.util.List;

/**
 * Logger that delegates logging to all the handlers it was created with.
 *
 * <p>Instances can be retrieved using {@link LoggerFactory2#getLogger(Class)}.
 * Logger can be used to dispatch a message to any registered handler.
 */
public final class Logger2 {

    private static final String TAG = MellaTecPreviewInteractor.createTag("Logger");

    /**
     * Per-thread nesting depth of dispatch, so a handler that logs through a Logger2 cannot
     * recurse without bound.
     */
    @NonNull
    private static final ThreadLocal<Integer> depth = new ThreadLocal<Integer>() {
        @Override
        protected Integer initialValue() {
            return 0;
        }
    };

    @NonNull
    private final String className;

    @NonNull
    private final List<LazyDependency<LogHandler>> handlers;

    /**
     * Only the simple class name is kept and sent to handlers. The list is stored as given, so
     * later changes to it are seen by this logger.
     */
    public Logger2(@NonNull Class<?> clazz, @NonNull List<LazyDependency<LogHandler>> handlers) {
        this.className = clazz.getSimpleName();
        this.handlers = handlers;
    }

    /**
     * Generate and log a debug message with the given string message and error.
     * <p>The logger will delegate the message to all its attached handlers.
     *
     * @param message The message to be displayed
     * @param t The error to be displayed
     *
     * @see LoggerFactory2#createLogger(Class)
     * @see LogHandler#handle(String, LogMessage)
     */
    public void logError(String message, Throwable t) {
        LogMessage logMessage = new LogMessage(Log.DEBUG, message, null, t);
        dispatch(logMessage);
    }

    /**
     * Generate and log a debug message with the given string message.
     * <p>The logger will delegate the message to all its attached handlers.
     * <p>The message is formatted using {@link String#format(String, Object...)}
     * <p>The error to be displayed is defined a {@code null}.
     *
     * @see LoggerFactory2#createLogger(Class)
     * @see String#format(String, Object...)
     * @see LogHandler#handle(String, LogMessage)
     */
    public void logFormatted(String message, Object... args) {
        // String.format runs before dispatch, so a bad pattern throws here and nothing reaches the
        // handlers.
        LogMessage logMessage = new LogMessage(Log.DEBUG, String.format(message, args), null, null);
        dispatch(logMessage);
    }

    public void dispatch(@NonNull LogMessage message) {
        // Avoid stack over flow
        Integer currentDepth = depth.get();

        // Depth 0 is the outer call and 1 is a handler logging once. A message raised at depth 2
        // is dropped without notice.
        if (currentDepth > 1) {
            // Too many recursions: Abandon.
            return;
        }

        // Dispatch to handlers
        for (LazyDependency<LogHandler> lazyHandler : handlers) {
            // Set on each iteration because the finally block restores the previous value after
            // every handler.
            depth.set(currentDepth + 1);

            // A failing handler is reported straight to Log and the remaining handlers still run.
            // Log.w does not go back through dispatch.
            try {
                // The lazy handler is resolved inside the try, so a failure there is caught like
                // one from handle.
                LogHandler logHandler = lazyHandler.getValue();
                logHandler.handle(className, message);
            } catch (Exception e) {
                // Warn about issue in handler the possible recursion logging in it.
                Log.w(TAG, "Impossible to log with handler: " + lazyHandler, e);
            } finally {
                // At the outermost level the entry is removed rather than set to 0, so the thread
                // keeps no value. The next get() yields 0 again from initialValue.
                if (currentDepth == 0) {
                    depth.remove();
                } else {
                    depth.set(currentDepth);
                }
            }
        }
    }
}
