/*
 * Packs a selector and two untyped arguments into one Runnable so a single class can carry several
 * different deferred calls. The run method switches on the selector, casts both stored objects to
 * the types that branch expects and hands them to a static method, with e always passed first.
 */
package androidx.window.embedding;

import com.criteo.publisher.advancednative.CriteoNativeAd;
import com.criteo.publisher.advancednative.CriteoNativeLoader;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

/** Runs one of several deferred calls, chosen by {@link #d}. */
public final class f implements Runnable {

    public final int d;
    public final Object e;
    public final Object f;

    public f(int kind, Object first, Object second) {
        this.d = kind;
        this.e = first;
        this.f = second;
    }

    @Override
    public final void run() {
        switch (d) {
            case 0:
                // The casts are unchecked, so a selector paired with objects of the wrong types
                // fails here with ClassCastException when run executes.
                ExtensionEmbeddingBackend.SplitListenerWrapper splitListenerWrapper = (ExtensionEmbeddingBackend.SplitListenerWrapper) e;
                ArrayList arrayList = (ArrayList) f;
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(splitListenerWrapper, arrayList);
                return;
            case 1:
                CriteoNativeLoader.a((CriteoNativeLoader) e, (CriteoNativeAd) f);
                return;
            default:
                // Any selector other than 0 or 1 falls through to this branch.
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) f;
                FirebaseMessaging.o((FirebaseMessaging) e, taskCompletionSource);
                return;
        }
    }
}
