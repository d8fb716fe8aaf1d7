package logging2;

import com.criteo.publisher.logging.LogMessage;

import org.jetbrains.annotations.NotNull;

/**
 * Log handler for logger class
 */
public interface LogHandler {

    /**
     * Log message
     *
     * @param loggerClassName The logger class name
     * @param message Message to log
     * @throws Exception Any exception can be thrown from handler
     */
    void handle(@NotNull String loggerClassName, @NotNull LogMessage message) throws Exception;
}
