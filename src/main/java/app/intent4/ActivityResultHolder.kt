/*
 * Holds an ActivityResultLauncher built by a subclass; callers must register with a Fragment on
 * the main thread before launch, which passes the subclass-built input to it.
 */
package app.intent4

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import exceptions.UsageException

internal abstract class ActivityResultHolder<I, O, V: ActivityResultCaller> {

    private var launcher: ActivityResultLauncher<I>? = null

    protected abstract fun createInput(): I

    protected abstract fun createLauncher(caller: Fragment, result: (O) -> Unit): ActivityResultLauncher<I>

    @MainThread
    fun register(caller: Fragment, result: (O) -> Unit) {
        this.launcher = createLauncher(caller, result)
    }

    @MainThread
    fun launch() {
        // A null launcher means register was never called, so launch throws UsageException.
        launcher?.launch(createInput()) ?: throw UsageException("You must call register(V, (O) -> Unit) before.", 0)
    }
}
