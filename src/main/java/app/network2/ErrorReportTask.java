/*
 * Lets a retry failure be reported on the main thread: call() turns the SpiceException into an
 * integer code with toErrorCode, passes it to the request's reportError, and returns null.
 */
package app.network2;

import com.octo.android.robospice.persistence.exception.SpiceException;

public final class ErrorReportTask implements NetworkRequestManager.ResultCallable {
    public final SpiceException exception;
    public final CacheableRequest request;

    public ErrorReportTask(SpiceException exception, CacheableRequest request) {
        this.exception = exception;
        this.request = request;
    }

    @Override
    public final Object call() {
        int errorCode = NetworkRequestManager.toErrorCode(exception);
        request.reportError(errorCode);
        return null;
    }
}
