package com.oblera.domain.messaging.utils;

import kotlin.Metadata;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import com.oblera.domain.messaging.action.ObservableExecutor;
import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.model.IntegrationAction;
import com.oblera.domain.messaging.model.IntegrationContext;
import com.oblera.domain.messaging.model.IntegrationProvider;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u008c\u0001\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0010\u000b\n\0\n\u0002\u0010\r\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010$\n\0\n\u0002\u0010\u001e\n\0\n\u0002\u0010\0\n\u0002\b\u0005\u001aT\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0003\"\u0004\b\u0001\u0010\u0004\"\u0004\b\u0002\u0010\u00022\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u0002H\u00030\u00062\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u0002H\u00040\u00062\u0018\u0010\b\u001a\u0014\u0012\u0004\u0012\u0002H\u0003\u0012\u0004\u0012\u0002H\u0004\u0012\u0004\u0012\u0002H\u00020\t\u001a\u0018\u0010\n\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\r0\f0\u000b\"\u0004\b\0\u0010\r\u001a\u0018\u0010\u000e\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\r0\f0\u0001\"\u0004\b\0\u0010\r\u001a\u0012\u0010\u000f\u001a\b\u0012\u0004\u0012\u0002H\r0\f\"\u0004\b\0\u0010\r\u001a\u0018\u0010\u0010\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\r0\f0\u0011\"\u0004\b\0\u0010\r\u001a\u0010\u0010\u0012\u001a\u00020\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u0013\u001a\u001f\u0010\u0015\u001a\b\u0012\u0004\u0012\u0002H\r0\u000b\"\u0004\b\0\u0010\r2\u0006\u0010\u0016\u001a\u0002H\r\u00a2\u0006\u0002\u0010\u0017\u001a%\u0010\u0018\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\r0\f0\u000b\"\u0004\b\0\u0010\r2\u0006\u0010\u0016\u001a\u0002H\r\u00a2\u0006\u0002\u0010\u0017\u001a\u0010\u0010\u0019\u001a\u00020\u001a2\b\u0010\u001b\u001a\u0004\u0018\u00010\u001c\u001aP\u0010\u001d\u001a\u0004\u0018\u0001H\u0002\"\u0004\b\0\u0010\u001e\"\u0004\b\u0001\u0010\u001f\"\u0004\b\u0002\u0010\u00022\b\u0010 \u001a\u0004\u0018\u0001H\u001e2\b\u0010!\u001a\u0004\u0018\u0001H\u001f2\u0018\u0010\"\u001a\u0014\u0012\u0004\u0012\u0002H\u001e\u0012\u0004\u0012\u0002H\u001f\u0012\u0004\u0012\u0002H\u00020\tH\u0086\b\u00a2\u0006\u0002\u0010#\u001af\u0010\u001d\u001a\u0004\u0018\u0001H\u0002\"\u0004\b\0\u0010\u001e\"\u0004\b\u0001\u0010\u001f\"\u0004\b\u0002\u0010$\"\u0004\b\u0003\u0010\u00022\b\u0010 \u001a\u0004\u0018\u0001H\u001e2\b\u0010!\u001a\u0004\u0018\u0001H\u001f2\b\u0010%\u001a\u0004\u0018\u0001H$2\u001e\u0010\"\u001a\u001a\u0012\u0004\u0012\u0002H\u001e\u0012\u0004\u0012\u0002H\u001f\u0012\u0004\u0012\u0002H$\u0012\u0004\u0012\u0002H\u00020&H\u0086\b\u00a2\u0006\u0002\u0010'\u001a\u0012\u0010(\u001a\b\u0012\u0004\u0012\u0002H\r0\u0001\"\u0004\b\0\u0010\r\u001a\u001f\u0010)\u001a\b\u0012\u0004\u0012\u0002H\r0\u0001\"\u0004\b\0\u0010\r2\u0006\u0010\u0016\u001a\u0002H\r\u00a2\u0006\u0002\u0010*\u001a\u001f\u0010+\u001a\b\u0012\u0004\u0012\u0002H\r0\u0011\"\u0004\b\0\u0010\r2\u0006\u0010\u0016\u001a\u0002H\r\u00a2\u0006\u0002\u0010,\u001a%\u0010-\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\r0\f0\u0011\"\u0004\b\0\u0010\r2\u0006\u0010\u0016\u001a\u0002H\r\u00a2\u0006\u0002\u0010,\u001a\u0018\u0010.\u001a\u00020\u001a*\b\u0012\u0004\u0012\u0002000/2\u0006\u00101\u001a\u00020\u0013\u001a\u0014\u00102\u001a\u000203*\u0004\u0018\u0001042\u0006\u00105\u001a\u000206\u001a\u001e\u00107\u001a\u000208\"\u0004\b\0\u0010\r*\u0002092\f\u0010:\u001a\b\u0012\u0004\u0012\u0002H\r0;\u001a\u001c\u0010<\u001a\u0004\u0018\u00010=*\b\u0012\u0004\u0012\u00020=0/2\b\u00101\u001a\u0004\u0018\u00010\u0013\u001a\u0014\u0010\u0019\u001a\u00020\u001a*\f\u0012\u0002\b\u0003\u0012\u0002\b\u0003\u0018\u00010>\u001a\f\u0010?\u001a\u00020\u001a*\u0004\u0018\u00010\u001c\u001a\u0018\u0010?\u001a\u00020\u001a\"\u0004\b\0\u0010\r*\n\u0012\u0004\u0012\u0002H\r\u0018\u00010@\u001a\u0014\u0010?\u001a\u00020\u001a*\f\u0012\u0002\b\u0003\u0012\u0002\b\u0003\u0018\u00010>\u001a\f\u0010A\u001a\u00020\u001a*\u0004\u0018\u00010B\u001a\f\u0010C\u001a\u00020\u001a*\u0004\u0018\u00010B\u001a\u001d\u0010D\u001a\b\u0012\u0004\u0012\u0002H\r0\u0001\"\u0004\b\0\u0010\r*\u0004\u0018\u0001H\r\u00a2\u0006\u0002\u0010*\u001a\u001d\u0010E\u001a\b\u0012\u0004\u0012\u0002H\r0\f\"\u0004\b\0\u0010\r*\u0004\u0018\u0001H\r\u00a2\u0006\u0002\u0010F\u00a8\u0006G", d2 = {"combineLatest", "Lio/reactivex/Observable;", "R", "T1", "T2", "source1", "Lio/reactivex/ObservableSource;", "source2", "function", "Lkotlin/Function2;", "emptyFlowableOptional", "Lio/reactivex/Flowable;", "Lcom/oblera/domain/messaging/base/Optional;", "T", "emptyObservableOptional", "emptyOptional", "emptySingleOptional", "Lio/reactivex/Single;", "extractUserIdFromJid", "", "jid", "flowableJust", "item", "(Ljava/lang/Object;)Lio/reactivex/Flowable;", "flowableOptional", "isEmpty", "", "charSequence", "", "letNotNull", "A", "B", "a", "b", "transform", "(Ljava/lang/Object;Ljava/lang/Object;Lkotlin/jvm/functions/Function2;)Ljava/lang/Object;", "C", "c", "Lkotlin/Function3;", "(Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;Lkotlin/jvm/functions/Function3;)Ljava/lang/Object;", "observableEmpty", "observableJust", "(Ljava/lang/Object;)Lio/reactivex/Observable;", "singleJust", "(Ljava/lang/Object;)Lio/reactivex/Single;", "singleOptional", "containsIntegrationName", "", "Lcom/oblera/domain/messaging/model/IntegrationContext;", "integrationName", "copyInputStreamToFile", "", "Ljava/io/InputStream;", "file", "Ljava/io/File;", "execute", "Lio/reactivex/disposables/Disposable;", "Lcom/oblera/domain/messaging/action/SchedulersTransformer;", "parameters", "Lcom/oblera/domain/messaging/action/ObservableExecutor$Parameters;", "filterByName", "Lcom/oblera/domain/messaging/model/IntegrationProvider;", "", "isNotEmpty", "", "isNotNull", "", "isNull", "observable", "optional", "(Ljava/lang/Object;)Lcom/oblera/domain/messaging/base/Optional;", "messagingagent_release"})
public final class MessagingExtensionsKt {
    public static final IntegrationProvider filterByName(final List<? extends IntegrationProvider> $this$filterByName, final String name) {
        Intrinsics.checkParameterIsNotNull($this$filterByName, "$this$filterByName");
        final Iterator<? extends IntegrationProvider> iterator = $this$filterByName.iterator();
        while (true) {
            if (iterator.hasNext()) {
                final IntegrationProvider provider = iterator.next();
                if (!Intrinsics.areEqual(provider.getName(), name)) {
                    continue;
                }
                return provider;
            } else {
                return null;
            }
        }
    }

    public static final boolean containsIntegrationName(final List<IntegrationContext> $this$containsIntegrationName, final String integrationName) {
        Intrinsics.checkParameterIsNotNull($this$containsIntegrationName, "$this$containsIntegrationName");
        Intrinsics.checkParameterIsNotNull(integrationName, "integrationName");
        final Iterable<IntegrationContext> contexts = $this$containsIntegrationName;
        if (contexts instanceof Collection && ((Collection<?>) contexts).isEmpty()) {
            return false;
        }
        for (final IntegrationContext context : contexts) {
            final Iterable<? extends IntegrationAction> actions = context.getIntegrationActionList();
            if (actions instanceof Collection && ((Collection<?>) actions).isEmpty()) {
                continue;
            }
            for (final IntegrationAction action : actions) {
                if (Intrinsics.areEqual(action.integrationName(), integrationName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final boolean isEmpty(final CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static final boolean isNotEmpty(final CharSequence $this$isNotEmpty) {
        return !isEmpty($this$isNotEmpty);
    }

    public static final boolean isEmpty(final Map<?, ?> $this$isEmpty) {
        return $this$isEmpty == null || $this$isEmpty.isEmpty();
    }

    public static final boolean isNotEmpty(final Map<?, ?> $this$isNotEmpty) {
        return !isEmpty($this$isNotEmpty);
    }

    public static final boolean isNull(final Object $this$isNull) {
        return $this$isNull == null;
    }

    public static final boolean isNotNull(final Object $this$isNotNull) {
        return !isNull($this$isNotNull);
    }

    public static final <A, B, R> R letNotNull(final A a, final B b, final Function2<? super A, ? super B, ? extends R> transform) {
        Intrinsics.checkParameterIsNotNull(transform, "transform");
        return (a == null || b == null) ? null : transform.invoke(a, b);
    }

    public static final <T> boolean isNotEmpty(final Collection<? extends T> $this$isNotEmpty) {
        return !($this$isNotEmpty == null || $this$isNotEmpty.isEmpty());
    }

    public static final <A, B, C, R> R letNotNull(final A a, final B b, final C c, final Function3<? super A, ? super B, ? super C, ? extends R> transform) {
        Intrinsics.checkParameterIsNotNull(transform, "transform");
        return (a == null || b == null || c == null) ? null : transform.invoke(a, b, c);
    }

    public static final <T> Optional<T> optional(final T $this$optional) {
        final Optional<T> ofNullable = Optional.ofNullable($this$optional);
        Intrinsics.checkExpressionValueIsNotNull(ofNullable, "Optional.ofNullable(this)");
        return ofNullable;
    }

    public static final <T> Observable<T> observable(final T $this$observable) {
        final Observable<T> just = Observable.just($this$observable);
        Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(this)");
        return just;
    }

    /**
     * Copies the stream into the file, then closes both; a failure while closing is attached
     * to the original exception, if any.
     */
    public static final void copyInputStreamToFile(final InputStream inputStream, final File file) throws IOException {
        Intrinsics.checkParameterIsNotNull(file, "file");
        if (inputStream != null) {
            Throwable inputCause = null;
            try {
                final FileOutputStream outputStream = new FileOutputStream(file);
                Throwable outputCause = null;
                try {
                    final byte[] buffer = new byte[1024];
                    for (int read = inputStream.read(buffer); read != -1; read = inputStream.read(buffer)) {
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();
                } catch (Throwable error) {
                    outputCause = error;
                    throw error;
                } finally {
                    CloseableKt.closeFinally(outputStream, outputCause);
                }
            } catch (Throwable error) {
                inputCause = error;
                throw error;
            } finally {
                CloseableKt.closeFinally((Closeable) inputStream, inputCause);
            }
        }
    }

    public static final String extractUserIdFromJid(final String jid) {
        final CharSequence obj = "" + jid;
        final Regex regex = new Regex("(.*)_[0-9a-zA-Z-]*@.*");
        return regex.replace(obj, "$1");
    }

    public static final <T> Flowable<Optional<T>> emptyFlowableOptional() {
        final Flowable<Optional<T>> emptyFlowable = Optional.emptyFlowable();
        Intrinsics.checkExpressionValueIsNotNull(emptyFlowable, "Optional.emptyFlowable<T>()");
        return emptyFlowable;
    }

    public static final <T> Single<Optional<T>> emptySingleOptional() {
        final Single<Optional<T>> emptySingle = Optional.emptySingle();
        Intrinsics.checkExpressionValueIsNotNull(emptySingle, "Optional.emptySingle<T>()");
        return emptySingle;
    }

    public static final <T> Observable<Optional<T>> emptyObservableOptional() {
        final Observable<Optional<T>> emptyObservable = Optional.emptyObservable();
        Intrinsics.checkExpressionValueIsNotNull(emptyObservable, "Optional.emptyObservable<T>()");
        return emptyObservable;
    }

    public static final <T> Optional<T> emptyOptional() {
        final Optional<T> empty = Optional.empty();
        Intrinsics.checkExpressionValueIsNotNull(empty, "Optional.empty<T>()");
        return empty;
    }

    public static final <T> Single<Optional<T>> singleOptional(final T item) {
        final Single<Optional<T>> just = Single.just(optional(item));
        Intrinsics.checkExpressionValueIsNotNull(just, "Single.just((item).optional())");
        return just;
    }

    public static final <T> Flowable<Optional<T>> flowableOptional(final T item) {
        final Flowable<Optional<T>> just = Flowable.just(optional(item));
        Intrinsics.checkExpressionValueIsNotNull(just, "Flowable.just((item).optional())");
        return just;
    }

    public static final <T> Single<T> singleJust(final T item) {
        final Single<T> just = Single.just(item);
        Intrinsics.checkExpressionValueIsNotNull(just, "Single.just(item)");
        return just;
    }

    public static final <T> Observable<T> observableJust(final T item) {
        final Observable<T> just = Observable.just(item);
        Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(item)");
        return just;
    }

    public static final <T> Flowable<T> flowableJust(final T item) {
        final Flowable<T> just = Flowable.just(item);
        Intrinsics.checkExpressionValueIsNotNull(just, "Flowable.just(item)");
        return just;
    }

    public static final <T> Observable<T> observableEmpty() {
        final Observable<T> o = Observable.empty();
        Intrinsics.checkExpressionValueIsNotNull(o, "Observable.empty()");
        return o;
    }

    public static final <T1, T2, R> Observable<R> combineLatest(final ObservableSource<T1> source1, final ObservableSource<T2> source2, final Function2<? super T1, ? super T2, ? extends R> function) {
        Intrinsics.checkParameterIsNotNull(source1, "source1");
        Intrinsics.checkParameterIsNotNull(source2, "source2");
        Intrinsics.checkParameterIsNotNull(function, "function");
        final Observable<R> combineLatest = Observable.combineLatest(source1, source2, new BiFunction<T1, T2, R>() {
            @Override
            public R apply(final T1 t1, final T2 t2) {
                return function.invoke(t1, t2);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(combineLatest, "Observable.combineLatest\u2026unction.invoke(t1, t2) })");
        return combineLatest;
    }

    public static final <T> Disposable execute(final SchedulersTransformer $this$execute, final ObservableExecutor.Parameters<T> parameters) {
        Intrinsics.checkParameterIsNotNull($this$execute, "$this$execute");
        Intrinsics.checkParameterIsNotNull(parameters, "parameters");
        final Disposable subscribe = $this$execute.execute(parameters.getObservable()).subscribe(parameters.getOnSuccess(), parameters.getOnError(), parameters.getOnComplete());
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "this.execute(parameters.\u2026r, parameters.onComplete)");
        return subscribe;
    }
}
