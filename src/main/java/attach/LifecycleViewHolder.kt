/*
 * RecyclerView holder that is itself a LifecycleOwner, with its own registry moved to CREATED as
 * soon as it is constructed. It then adds its observer to an outer lifecycle: the view lifecycle
 * of the fragment owning itemView, else the context's. Outer start, resume, pause and stop then
 * reach the registry. The adapter drives the same events from attach, detach and recycle. If
 * itemView is not attached yet, an AttachListener is registered instead, given the view, the
 * holder and the container.
 */
package attach

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

class LifecycleViewHolder (containerView: ViewGroup) : RecyclerView.ViewHolder(containerView), LifecycleOwner {

  private val registry by lazy { LifecycleRegistry(this) }
  private val observer = HolderLifecycleObserver(this)

  override val lifecycle: Lifecycle = registry

  init {
    registry.handleLifecycleEvent(Event.ON_CREATE)
    itemView.run {
      if (isAttachedToWindow) {
        // Adding an observer to a lifecycle already past CREATED replays the missed events up to
        // its current state, so the holder is started or resumed at once.
        findLifecycle(this@LifecycleViewHolder, containerView)?.addObserver(observer)
      } else {
        addOnAttachStateChangeListener(AttachListener(this, this@LifecycleViewHolder, containerView))
      }
    }

  }


  fun start() {
    registry.handleLifecycleEvent(Event.ON_START)
  }

  fun onPause() {
    registry.handleLifecycleEvent(Event.ON_PAUSE)
  }

  fun onResume() {
    registry.handleLifecycleEvent(Event.ON_RESUME)
  }

  fun onStop() {
    registry.handleLifecycleEvent(Event.ON_STOP)
  }


  companion object {

    @JvmStatic
    fun findLifecycle(
      holder: LifecycleViewHolder,
      rootView: ViewGroup
    ): Lifecycle? {
      // Prefers the view lifecycle of the fragment that owns itemView. findFragment throws when there
      // is none, so it falls back to the context's lifecycle, or null.
      return try {
        FragmentManager.findFragment<Fragment>(holder.itemView).viewLifecycleOwner.lifecycle // throw IllegalStateException
      } catch (e: IllegalStateException) {
        (rootView.context as? LifecycleOwner)?.lifecycle
      }
    }

    @JvmStatic
    fun observerOf(holder: LifecycleViewHolder): LifecycleEventObserver = holder.observer
  }
}
