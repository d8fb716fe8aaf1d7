/*
 * Delegate base that drives each holder's lifecycle from RecyclerView callbacks: attaching resumes
 * it, detaching pauses it and recycling stops it. The hooks are final, so subclasses keep this
 * mapping. The start step comes separately, from startHolder, which ignores the item.
 */
package attach

import app.ads.adapter.AdapterItem
import delegate.AdapterDelegate
import kotlin.reflect.KClass

abstract class LifecycleAdapter<I : AdapterItem, VH: LifecycleViewHolder>(
  itemClass: KClass<I>,
  viewHolderClass: KClass<VH>
) : AdapterDelegate<I, VH>(itemClass, viewHolderClass) {

  final override fun onViewAttachedHook(holder: VH) {
    super.onViewAttachedHook(holder)
    holder.onResume()
  }

  final override fun onViewDetachedHook(holder: VH) {
    super.onViewDetachedHook(holder)
    holder.onPause()
  }

  final override fun onRecycle(holder: VH) {
    holder.onStop()
  }

  companion object {

    @JvmStatic
    fun startHolder(
      @Suppress("UNUSED_PARAMETER") item: AdapterItem,
      holder: LifecycleViewHolder
    ) {
      holder.start()
    }
  }
}
