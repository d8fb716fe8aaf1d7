/*
 * Static helpers that serialize onNext, onError and onComplete to a Subscriber or Observer from
 * concurrent callers. A shared AtomicInteger counts callers in progress, and an AtomicThrowable
 * collects errors. An item is delivered only when no other call is active, and it is dropped
 * otherwise. Whichever caller finds or leaves the counter at zero delivers the terminal event.
 * Once terminated, the counter stays above zero, so later items are dropped.
 */
package rxutil;

import app.reactive.Subscriber;
import app.rx2.RxSchedulerHooks;

import io.reactivex.Observer;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.atomic.AtomicInteger;

public final class QueueDrainHelper {
    /**
     * Delivers the collected error or completion only if no emission is running. Otherwise the
     * increment tells the running emitter to deliver it.
     */
    public static void terminateSubscriber(Subscriber subscriber, AtomicInteger atomicInteger, AtomicThrowable errors) {
        if (atomicInteger.getAndIncrement() == 0) {
            Throwable ex = ExceptionHelper.terminate(errors);
            if (ex != null) {
                subscriber.onError(ex);
            } else {
                subscriber.onComplete();
            }
        }
    }

    public static void terminateObserver(Observer observer, AtomicInteger atomicInteger, AtomicThrowable errors) {
        if (atomicInteger.getAndIncrement() == 0) {
            Throwable ex = ExceptionHelper.terminate(errors);
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    public static void addErrorSubscriber(Subscriber subscriber, Throwable th, AtomicInteger atomicInteger, AtomicThrowable errors) {
        // If the errors were already terminated, the throwable cannot be added and goes to
        // RxSchedulerHooks.onErrorUncaught instead.
        if (!ExceptionHelper.addThrowable(errors, th)) {
            RxSchedulerHooks.onErrorUncaught(th);
        } else if (atomicInteger.getAndIncrement() == 0) {
            subscriber.onError(ExceptionHelper.terminate(errors));
        }
    }

    public static void addErrorObserver(Observer observer, Throwable th, AtomicInteger atomicInteger, AtomicThrowable errors) {
        if (!ExceptionHelper.addThrowable(errors, th)) {
            RxSchedulerHooks.onErrorUncaught(th);
        } else if (atomicInteger.getAndIncrement() == 0) {
            observer.onError(ExceptionHelper.terminate(errors));
        }
    }

    public static void emitNextSubscriber(Subscriber subscriber, Object obj, AtomicInteger atomicInteger, AtomicThrowable errors) {
        // Items arriving while the counter is nonzero are dropped, not queued.
        if (atomicInteger.get() == 0 && atomicInteger.compareAndSet(0, 1)) {
            subscriber.onNext(obj);
            // Example: during onNext, another thread terminates and raises the counter from 1 to
            // 2, and its getAndIncrement returns 1, so it does nothing. The decrement here then
            // leaves 1, so this thread delivers the terminal event.
            if (atomicInteger.decrementAndGet() != 0) {
                Throwable ex = ExceptionHelper.terminate(errors);
                if (ex != null) {
                    subscriber.onError(ex);
                } else {
                    subscriber.onComplete();
                }
            }
        }
    }

    /**
     * Mirrors emitNextSubscriber for an Observer, with the same counter protocol and the same
     * dropping of concurrent items.
     */
    public static void emitNextObserver(Observer observer, Object obj, AtomicInteger atomicInteger, AtomicThrowable errors) {
        if (atomicInteger.get() == 0 && atomicInteger.compareAndSet(0, 1)) {
            observer.onNext(obj);
            if (atomicInteger.decrementAndGet() != 0) {
                Throwable ex = ExceptionHelper.terminate(errors);
                if (ex != null) {
                    observer.onError(ex);
                } else {
                    observer.onComplete();
                }
            }
        }
    }
}
