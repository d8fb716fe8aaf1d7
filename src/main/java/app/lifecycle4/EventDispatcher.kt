/*
 * Passes attach and detach events to registered listeners, calling onStart for ON_ATTACH and
 * onStop for ON_DETACH on each observer in the order they were added. The copy-on-write list lets
 * a listener be added during a dispatch. That dispatch still iterates the earlier snapshot.
 */
package app.lifecycle4

import androidx.annotation.MainThread
import java.util.concurrent.CopyOnWriteArrayList

class EventDispatcher {

    private val observers = CopyOnWriteArrayList<Listener>()

    @MainThread
    fun addObserver(observer: Listener) {
        observers.add(observer)
    }

    fun dispatch(event: EventDispatcher.Event2) {
        val callback = when (event) {
            Event2.ON_ATTACH -> OnAttachCallback
            Event2.ON_DETACH -> OnDetachCallback
        }
        observers.forEach(callback)
    }

    private object OnAttachCallback : Function1<Listener, Unit> {
        override fun invoke(p1: Listener) {
            p1.onStart()
        }
    }

    private object OnDetachCallback : Function1<Listener, Unit> {
        override fun invoke(p1: Listener) {
            p1.onStop()
        }
    }

    enum class Event2 {
        ON_ATTACH,
        ON_DETACH
    }
}
