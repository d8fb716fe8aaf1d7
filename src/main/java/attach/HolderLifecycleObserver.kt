/*
 * Forwards events from an outer lifecycle to a LifecycleViewHolder. Start, resume, pause and stop
 * are relayed, and create, destroy and any other event are ignored.
 */
package attach

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class HolderLifecycleObserver(
  private val holder: LifecycleViewHolder
) : LifecycleEventObserver {

  override fun onStateChanged(source: LifecycleOwner, event: Event) {
    when (event) {
      Event.ON_START -> holder.start()
      Event.ON_RESUME -> holder.onResume()
      Event.ON_PAUSE -> holder.onPause()
      Event.ON_STOP -> holder.onStop()
      else -> Unit
    }
  }
}
