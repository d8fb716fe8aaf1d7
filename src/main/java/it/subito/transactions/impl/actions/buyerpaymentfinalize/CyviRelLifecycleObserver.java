/*
 * Declares four lifecycle callbacks, start, resume, pause and stop, for an observer to implement.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize;

import androidx.lifecycle.LifecycleObserver;

public interface CyviRelLifecycleObserver extends LifecycleObserver {

    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
