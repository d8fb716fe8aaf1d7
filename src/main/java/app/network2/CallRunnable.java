/*
 * Runs one ResultCallable, posted to the main thread by NetworkRequestManager.runOnMainThread, and
 * passes the outcome back through shared one-element lists. A result goes into results, while any
 * Throwable goes into errors. The latch is then counted down, which releases the thread blocked in
 * latch.await().
 */
package app.network2;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class CallRunnable implements Runnable {
    public final ArrayList results;
    public final NetworkRequestManager.ResultCallable callable;
    public final ArrayList errors;
    public final CountDownLatch latch;

    public CallRunnable(ArrayList results, NetworkRequestManager.ResultCallable callable, ArrayList errors, CountDownLatch latch) {
        this.results = results;
        this.callable = callable;
        this.errors = errors;
        this.latch = latch;
    }

    @Override
    public final void run() {
        ArrayList results = this.results;
        NetworkRequestManager.ResultCallable callable = this.callable;
        ArrayList errors = this.errors;
        CountDownLatch latch = this.latch;
        try {
            Object result = callable.call();
            results.add(result);
        } catch (Throwable error) {
            try {
                errors.add(error);
            } catch (Throwable failure) {
                // If even recording the error fails, the latch is released before rethrowing, so
                // the waiting thread is not left blocked.
                latch.countDown();
                throw failure;
            }
        }
        latch.countDown();
    }
}
