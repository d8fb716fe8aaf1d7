/*
 * Publishes RtmMessage events through an RxJava PublishSubject and delivers each one to
 * subscribers that registered for its class or any supertype of it, on the scheduler each
 * subscriber chose. While debug returns true, register counts subscriptions per class and dispose
 * undoes that count. Post then adds one pending unit to both idling resources for every counted
 * subscription that will receive the event. Each delivered message decrements busIdling, so the
 * resource goes idle again once every delivery finishes. Counts only cover subscriptions made
 * before a post, and the subject does not replay earlier events to later subscribers.
 */
package com.oblera.domain.messaging.repositories.source.rtm;

import androidx.test.espresso.idling.CountingIdlingResource;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

import com.oblera.domain.messaging.model.rtm.RtmMessage;
import com.oblera.domain.messaging.utils.BooleanIdlingResource;
import com.oblera.domain.messaging.utils.IdlingResourcesManager;
import com.oblera.domain.messaging.utils.Mockable;


import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

@Mockable
public class RtmMessageBus {

    /**
     * Read on every register and post call rather than once, so what it returns at each call
     * decides whether that registration is counted and whether that post touches the idling
     * resources.
     */
    private final Function0<Boolean> debug;

    private final io.reactivex.subjects.PublishSubject<RtmMessage> bus;

    /**
     * Holds the number of registrations per event class. It is only written while debug returns
     * true, and entries are decremented when a counted subscription is disposed.
     */
    private final HashMap<Class<? extends RtmMessage>, AtomicInteger> map;

    /**
     * Raised once per expected delivery in post and lowered once per delivered message in the
     * subscriber's consumer.
     */
    private final CountingIdlingResource busIdling;

    /**
     * Marked working once per expected delivery in post; no code here marks it idle again.
     */
    private final BooleanIdlingResource realTimeConversation;

    public RtmMessageBus(
            final Function0<Boolean> debug,
            final io.reactivex.subjects.PublishSubject<RtmMessage> bus,
            final HashMap<Class<? extends RtmMessage>, AtomicInteger> map,
            final CountingIdlingResource busIdling,
            final BooleanIdlingResource realTimeConversation) {

        // Each check throws before any field is assigned, so a half-built bus is never produced.
        Intrinsics.checkParameterIsNotNull(debug, "debug");
        Intrinsics.checkParameterIsNotNull(bus, "bus");
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(busIdling, "busIdling");
        Intrinsics.checkParameterIsNotNull(realTimeConversation, "realTimeConversation");
        this.debug = debug;
        this.bus = bus;
        this.map = map;
        this.busIdling = busIdling;
        this.realTimeConversation = realTimeConversation;

    }

    /* Uses a default for every argument whose bit is set in defaultFlags. */
    public RtmMessageBus(
            Function0 function0,
            io.reactivex.subjects.PublishSubject publishSubject,
            HashMap hashMap,
            CountingIdlingResource countingIdlingResource,
            BooleanIdlingResource booleanIdlingResource,
            int defaultFlags, DefaultConstructorMarker marker){

        // Bit 1 picks the debug default, 2 the bus, 4 the map, 8 the bus idling resource and 16
        // the real-time resource. For example, flags 6 replace only the bus and the map and keep
        // the other three arguments.
        this((defaultFlags & 1) != 0 ? defaultDebug() :
                function0, (defaultFlags & 2) != 0 ? defaultBus() : publishSubject,
                (defaultFlags & 4) != 0 ? new HashMap() : hashMap,
                (defaultFlags & 8) != 0 ? IdlingResourcesManager.INSTANCE
                        .getBus() : countingIdlingResource,
                (defaultFlags & 16) != 0 ? (BooleanIdlingResource) IdlingResourcesManager.INSTANCE.getRealTimeConversation() : booleanIdlingResource);

    }

    /**
     * Always returns true, so a bus built with this default counts every registration and drives
     * idling on every post.
     */
    private static Function0<Boolean> defaultDebug() {
        return new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return true;
            }
        };
    }

    private static io.reactivex.subjects.PublishSubject<RtmMessage> defaultBus() {
        io.reactivex.subjects.PublishSubject<RtmMessage> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        return subject;
    }

    /**
     * Wraps the Kotlin Function1 in an RxJava Consumer and forwards to register. The scheduler
     * comes second here but third in register, so callers moving between the two must reorder
     * arguments.
     */
    public <T extends RtmMessage> Disposable registerK(final Class<T> eventClass,
            final io.reactivex.Scheduler scheduler,
            final Function1<? super T, Unit> onNext) {

        Intrinsics.checkParameterIsNotNull(eventClass, "eventClass");
        Intrinsics.checkParameterIsNotNull(scheduler, "scheduler");
        Intrinsics.checkParameterIsNotNull(onNext, "onNext");
        return register(eventClass, (io.reactivex.functions.Consumer) (new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object value) {
                this.accept((T) value);
            }

            public final void accept(T it) {
                Function1 callback = onNext;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                callback.invoke(it);
            }
        }), scheduler);
    }

    public <T extends RtmMessage> Disposable register(final Class<T> eventClass,
            final io.reactivex.functions.Consumer<T> onNext,
            final io.reactivex.Scheduler scheduler) {
        Intrinsics.checkParameterIsNotNull(eventClass, "eventClass");
        Intrinsics.checkParameterIsNotNull(onNext, "onNext");
        Intrinsics.checkParameterIsNotNull(scheduler, "scheduler");

        // Captured once so the dispose action matches this registration. A later change in debug's
        // result cannot make dispose decrement a count that was never raised.
        final boolean counted = debug.invoke();
        if (counted) {
            HashMap<Class<? extends RtmMessage>, AtomicInteger> counters = map;
            // Creates the counter on first use for a class; the HashMap itself has no locking
            // around this get-then-put.
            AtomicInteger value = counters.get(eventClass);
            if (value == null) {
                value = new AtomicInteger();
                counters.put(eventClass, value);
            }
            value.incrementAndGet();
        }

        // Lets through only events whose runtime class is eventClass or a subclass of it.
        io.reactivex.disposables.Disposable disposable = bus.filter((io.reactivex.functions.Predicate) (new io.reactivex.functions.Predicate<RtmMessage>() {
            public final boolean test(RtmMessage event) {

                Intrinsics.checkParameterIsNotNull(event, "event");

                return isClassOrSubclass(event, eventClass);

            }
        })).map((io.reactivex.functions.Function) (new io.reactivex.functions.Function<RtmMessage, RtmMessage>() {
            public RtmMessage apply(RtmMessage obj) {
                Intrinsics.checkParameterIsNotNull(obj, "obj");

                return obj;

            }
        })).retry().observeOn(scheduler)
                .doOnDispose(new io.reactivex.functions.Action() {
                    public final void run() {
                        // Looks the counter up at dispose time, and skips the lookup entirely for
                        // uncounted registrations.
                        AtomicInteger value = counted ? map.get(eventClass) : null;
                        if (value != null) {
                            value.decrementAndGet();
                        }
                    }
                })
                .subscribe((io.reactivex.functions.Consumer) (new io.reactivex.functions.Consumer<RtmMessage>() {
                    public final void accept(RtmMessage message) {

                        // Catching every Throwable keeps an exception thrown by onNext from ending
                        // the subscription; it is only logged.
                        try {

                            onNext.accept((T) message);

                        } catch (Throwable t) {
                            timber.log.Timber.e(t, "onSubscribe.call: ");

                        } finally {
                            timber.log.Timber.d("onEvent: decrementing bus");
                            // Runs for every delivered message, including ones whose handler
                            // threw, so each unit that post added is released once.
                            busIdling.decrement();
                        }
                    }
                }), (io.reactivex.functions.Consumer) (new io.reactivex.functions.Consumer<Throwable>() {
                    public final void accept(Throwable error) {
                        timber.log.Timber.e(error, "onSubscribe.call: ");
                    }
                }), (io.reactivex.functions.Action) (new io.reactivex.functions.Action() {
                    public final void run() {
                        timber.log.Timber.d("onCompleted called.");
                    }
                }));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "bus.filter { event -> is\u2026(\"onCompleted called.\") }");
        return disposable;
    }

    /**
     * True when the event's class equals targetClass or targetClass is a supertype of it. A target
     * of RtmMessage itself therefore matches every posted event.
     */
    private <T extends RtmMessage> boolean isClassOrSubclass(Object event, Class<T> targetClass) {

        return Intrinsics.areEqual(event.getClass(), targetClass) || targetClass
                .isAssignableFrom(event.getClass());
    }

    public void post(RtmMessage event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        if (debug.invoke()) {
            int count = 0;
            Class<? extends RtmMessage> filterClass;

            // Keys stay in the map after their count falls to zero, so a class may match and add
            // nothing.
            Set classes = this.map.keySet();
            Intrinsics.checkExpressionValueIsNotNull(classes, "map.keys");
            // Keeps the registered classes the posted event is an instance of.
            final class SubclassPredicate extends Lambda implements Function1 {
                private final RtmMessage postedEvent;

                @Override
                public Object invoke(Object value) {
                    return this.invoke((Class) value);
                }

                public final boolean invoke(Class it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    return isClassOrSubclass(postedEvent, it);
                }

                SubclassPredicate(final RtmMessage postedEvent) {
                    super(1);
                    this.postedEvent = postedEvent;
                }
            }

            // Sum the registrations of every class the event is an instance of.
            Iterator iterator = SequencesKt.a(CollectionsKt.r((Iterable) classes), (Function1) (new SubclassPredicate(event))).iterator();
            while (iterator.hasNext()) {
                filterClass = (Class<? extends RtmMessage>) iterator.next();
                AtomicInteger counter = map.get(filterClass);
                count += counter != null ? counter.get() : 0;
            }
            // With two counted subscriptions for RtmMessage and one for a subclass X, posting an X
            // gives 2 + 1 = 3. The loop raises both resources three times, and the three
            // deliveries lower busIdling by three.
            int pending = count;

            for (int i = 0; i < pending; ++i) {

                busIdling.increment();
                realTimeConversation.working();
            }
        }

        // Emitted only after the increments, so busIdling is already busy before any subscriber
        // can decrement it.
        bus.onNext(event);
    }

    public RtmMessageBus() {
        // Flags 31 set all five bits, so every argument takes its default.
        this((Function0) null, (io.reactivex.subjects.PublishSubject) null, (HashMap) null, (CountingIdlingResource) null, (BooleanIdlingResource) null, 31, (DefaultConstructorMarker) null);
    }
}
