/*
 * Creates the process-wide scheduler singletons once, when the class is loaded, and hands them out
 * through the static accessors without further work. Three slots are filled by passing a Callable
 * supplier to an RxSchedulerHooks init method and storing the Scheduler that method returns. The
 * fourth slot is taken directly from p_2.g(). Each supplier reads the DEFAULT field of a nested
 * holder class, so a holder's instance is created only when a hook actually calls its supplier.
 */
package app.rx3;

import app.rx2.RxSchedulerHooks;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.o_2;
import io.reactivex.internal.schedulers.p_2;

import java.util.concurrent.Callable;

public final class Schedulers {
    public static final int NONE;
    static final Scheduler SINGLE;
    static final Scheduler COMPUTATION;
    static final Scheduler NEW_THREAD;
    static final p_2 TRAMPOLINE;

    static {
        NONE = 0;
        // Fields are final and set only here, so later changes to the hooks cannot alter what the
        // accessors return.
        SINGLE = RxSchedulerHooks.initSingleScheduler(new SingleSupplier());
        COMPUTATION = RxSchedulerHooks.initComputationScheduler(new ComputationSupplier());
        NEW_THREAD = RxSchedulerHooks.initIoScheduler(new NewThreadSupplier());
        TRAMPOLINE = p_2.g();
        // The result of this hook call is not stored; trampoline() keeps returning the instance
        // assigned on the line above.
        RxSchedulerHooks.initTrampolineScheduler(new TrampolineSupplier());
    }

    public static Scheduler computation() {
        return COMPUTATION;
    }

    public static Scheduler newThread() {
        return NEW_THREAD;
    }

    public static Scheduler single() {
        return SINGLE;
    }

    public static p_2 trampoline() {
        return TRAMPOLINE;
    }

    static final class ComputationSupplier implements Callable {
        public ComputationSupplier() {
        }

        @Override
        public final Object call() throws Exception {
            return ComputationHolder.DEFAULT;
        }
    }

    static final class SingleSupplier implements Callable {
        public SingleSupplier() {
        }

        @Override
        public final Object call() throws Exception {
            return IoHolder.DEFAULT;
        }
    }

    static final class TrampolineSupplier implements Callable {
        public TrampolineSupplier() {
        }

        @Override
        public final Object call() throws Exception {
            return SingleHolder.DEFAULT;
        }
    }

    static final class NewThreadSupplier implements Callable {
        public NewThreadSupplier() {
        }

        @Override
        public final Object call() throws Exception {
            return NewThreadHolder.DEFAULT;
        }
    }

    /**
     * The JVM initialises each holder on first access, at most once even under concurrent access,
     * which makes DEFAULT lazy without explicit locking.
     */
    static final class SingleHolder {
        static final io.reactivex.internal.schedulers.h DEFAULT = new io.reactivex.internal.schedulers.h();
    }

    static final class NewThreadHolder {
        static final io.reactivex.internal.schedulers.g DEFAULT = new io.reactivex.internal.schedulers.g();
    }

    static final class ComputationHolder {
        static final io.reactivex.internal.schedulers.b DEFAULT = new io.reactivex.internal.schedulers.b();
    }

    static final class IoHolder {
        static final o_2 DEFAULT = new o_2();
    }
}
