/*
 * Retry policy that starts with 3 retries and a 2500 ms delay.
 */
package retry;

import com.octo.android.robospice.persistence.exception.SpiceException;

public final class DefaultRetryPolicy implements RetryPolicy2 {

    private int retryCount = 3;

    private long delayMillis = 2500L;

    @Override
    public long getDelay() {
        return this.delayMillis;
    }

    @Override
    public int getRetryCount() {
        return this.retryCount;
    }

    @Override
    public void onRetry(SpiceException e) {
        // Each retry uses up one of the count; the delay is multiplied by 1.0, so it stays 2500 ms
        // on every retry.
        this.retryCount--;
        this.delayMillis = (long) ((float) this.delayMillis * 1.0f);
    }
}
