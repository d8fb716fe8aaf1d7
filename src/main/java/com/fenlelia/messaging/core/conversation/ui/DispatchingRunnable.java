/*
 * Runs one of three tasks picked by an integer code fixed at construction, casting the stored
 * target to the type that task needs. It takes no arguments, so each task depends only on the
 * target object.
 */
package com.fenlelia.messaging.core.conversation.ui;

import com.google.firebase.perf.metrics.AppStartTrace;

import io.didomi.sdk.Z8_2;
import io.didomi.sdk.view.mobile.DidomiToggle;

/** Shared runnable that runs the task selected by {@code type}. */
public final class DispatchingRunnable implements Runnable {
    /**
     * 0 and 1 select specific tasks, and every other value uses the default branch.
     */
    public final int type;
    public final Object target;

    public DispatchingRunnable(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ConversationFragment.runPostedAction((ConversationFragment) obj);
                return;
            case 1:
                AppStartTrace.c((AppStartTrace) obj);
                return;
            // The target must be a DidomiToggle here, and it is passed as the only argument.
            default:
                Z8_2.c((DidomiToggle) obj);
                return;
        }
    }
}
