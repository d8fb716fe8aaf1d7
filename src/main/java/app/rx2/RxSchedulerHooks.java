/*
 * Holds RxJava 2 plugin-style hooks. The scheduler initialisers call a supplied Callable and
 * reject a null result, and a global handler takes errors that could not be delivered.
 * setErrorHandler writes the volatile hook field, and onErrorUncaught reads it once per call, so
 * swapping the handler during a call does not change which handler that call uses. With no
 * handler, or when the handler itself throws, the error goes to the current thread's uncaught
 * exception handler.
 */
package app.rx2;

import app.checks.NullChecks;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.j_2;

import it.subito.settings.tos.impl.TosDispatchConsumer;

import java.util.concurrent.Callable;

public final class RxSchedulerHooks {

    static volatile TosDispatchConsumer hook;

    /**
     * Any Throwable from the callable, including one raised by the null check, is passed to j_2.d,
     * and whatever that returns is thrown.
     */
    static Scheduler callScheduler(Callable<Scheduler> callable) {
        try {
            Scheduler schedulerCallable = callable.call();
            NullChecks.requireNonNull(schedulerCallable, "Scheduler Callable result can't be null");
            return schedulerCallable;
        } catch (Throwable exceptionThrowable) {
            throw j_2.d(exceptionThrowable);
        }
    }

    public static Scheduler initComputationScheduler(Callable<Scheduler>
                                                             defaultScheduler) {
        return callScheduler(defaultScheduler);
    }

    public static Scheduler initIoScheduler(Callable<Scheduler> defaultScheduler) {
        return callScheduler(defaultScheduler);
    }

    /**
     * The created scheduler is not returned, so only a null result or a throwing callable has any
     * effect here.
     */
    public static void initTrampolineScheduler(Callable defaultScheduler) {
        callScheduler(defaultScheduler);
    }

    public static Scheduler initSingleScheduler(Callable<Scheduler> defaultScheduler) {
        return callScheduler(defaultScheduler);
    }

    public static void onErrorUncaught(Throwable error) {
        TosDispatchConsumer handler = hook;
        // Errors that are not known bug types are wrapped to explain why they were not delivered.
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are " +
                    "generally not allowed in 2.x operators and sources.");
        } else if (!(error instanceof OnErrorNotImplementedException) && !(error instanceof MissingBackpressureException) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) && !(error instanceof CompositeException)) {
            error = new UndeliverableException("The exception could not be delivered " +
                    "to the consumer because it has already canceled/disposed the flow or the " +
                    "exception has nowhere to go to begin with. Further reading: https://github" +
                    ".com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | " + error,
                    error);
        }
        if (handler != null) {
            try {
                handler.accept(error);
                return;
            } catch (Throwable handlerError) {
                // When the handler fails, its own error is reported first, and execution then
                // falls through so the original error is reported as well.
                handlerError.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread,
                        handlerError);
            }
        }

        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }

    /**
     * Sets the handler that receives errors which could not be delivered.
     * Passing {@code null} clears it.
     *
     * @param handler the hook to set, null allowed
     */
    public static void setErrorHandler(TosDispatchConsumer handler) {
        hook = handler;
    }

}
