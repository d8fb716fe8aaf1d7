/*
 * Wraps an action so it runs only when at least the threshold has passed since its last run. The
 * time of the last run lives in a shared MutableLongState, so throttles that share one state also
 * share one timer. Every call returns Unit, whether or not the action ran.
 */
package throttle;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThrottledAction implements Function0 {
    public final long thresholdMillis;

    public final Function0 action;

    public final MutableLongState lastRunTime;

    public ThrottledAction(long thresholdMillis, Function0 action, MutableLongState mutableLongState) {
        this.thresholdMillis = thresholdMillis;
        this.action = action;
        this.lastRunTime = mutableLongState;
    }

    @Override
    public final Object invoke() {
        long now = System.currentTimeMillis();
        MutableLongState lastRunTime = this.lastRunTime;
        long last = lastRunTime.getLongValue();
        // The absolute value means a clock that moved backwards by less than the threshold also
        // blocks the call. With threshold 500 and last 1000, a call at 1300 gives 300 and is
        // skipped, while a call at 1600 gives 600 and runs.
        long diff = Math.abs(now - last);
        long threshold = this.thresholdMillis;
        // Ignore calls that come within the threshold of the last run.
        if (diff < threshold) {
            return Unit.INSTANCE;
        }
        // The time is stored before the action runs, so a call made from inside the action falls
        // within the threshold and is skipped.
        lastRunTime.setLongValue(now);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
