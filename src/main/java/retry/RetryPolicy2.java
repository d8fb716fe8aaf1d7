/*
 * Contract for a retry delay, a retry count and a per-failure callback.
 */
package retry;

import com.octo.android.robospice.persistence.exception.SpiceException;

public interface RetryPolicy2 {

    long getDelay();

    int getRetryCount();

    void onRetry(SpiceException spiceException);
}
