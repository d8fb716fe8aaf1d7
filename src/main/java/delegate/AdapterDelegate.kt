/*
 * Adapts the untyped CellDelegate callbacks to typed ones for one item class and one view holder
 * class. Each final override checks the item or holder at runtime with KClass.isInstance and
 * throws on a mismatch. It then casts and forwards to the abstract onBind and createViewHolder2,
 * or to the open hooks, which do nothing by default. canHandle looks only at the item class, so a
 * manager can pick a delegate from the item alone.
 */
package delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.adapter.AdapterItem
import it.subito.common.ui.recyclerview.multview.delegation.IllegalItemForAdapterDelegateException
import it.subito.common.ui.recyclerview.multview.delegation.IllegalViewHolderForAdapterDelegateException
import kotlin.reflect.KClass

/**
 * Use for a specific type of cell in your [RecyclerView].
 */
abstract class AdapterDelegate<I : AdapterItem, VH : RecyclerView.ViewHolder>(
    private val itemClass: KClass<*>,
    private val viewHolderClass: KClass<*>,
) : CellDelegate {

    /**
     * To be implemented to bind the [I] to the [VH].
     */
    abstract fun onBind(item: I, holder: VH)

    /**
     * To be implemented for create the [VH] in the layout.
     */
    abstract fun createViewHolder2(parent: ViewGroup): VH

    /**
     * To provide extra behaviour when the view is attached.
     */
    open fun onViewAttachedHook(holder: VH) {
    }

    /**
     * To provide extra behaviour when the view is detached.
     */
    open fun onViewDetachedHook(holder: VH) {
    }

    /**
     * Reached from onViewRecycled after the holder type check passes.
     */
    open fun onRecycle(holder: VH) {
    }

    /**
     * No type check happens here; the holder is whatever createViewHolder2 builds.
     */
    final override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder2(parent)
    }

    /**
     * The item is checked before the holder, so when both are wrong the item exception is thrown.
     * The generic casts are unchecked because of erasure, so these isInstance tests against the
     * constructor's classes are the only runtime check before onBind.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun bindViewHolder(item: AdapterItem, holder: RecyclerView.ViewHolder) {
        if (!itemClass.isInstance(item)) {
            throw IllegalItemForAdapterDelegateException(
                "An illegal type of Item ($item) was passed."
            )
        }
        if (!viewHolderClass.isInstance(holder)) {
            throw IllegalViewHolderForAdapterDelegateException(holder)
        }
        onBind(item as I, holder as VH)
    }

    final override fun canHandle(item: AdapterItem): Boolean {
        return itemClass.isInstance(item)
    }

    /**
     * Attach, detach and recycle each repeat the same holder check before calling their hook.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        if (!viewHolderClass.isInstance(holder)) {
            throw IllegalViewHolderForAdapterDelegateException(holder)
        }
        onViewAttachedHook(holder as VH)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onViewDetached(holder: RecyclerView.ViewHolder) {
        if (!viewHolderClass.isInstance(holder)) {
            throw IllegalViewHolderForAdapterDelegateException(holder)
        }
        onViewDetachedHook(holder as VH)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (!viewHolderClass.isInstance(holder)) {
            throw IllegalViewHolderForAdapterDelegateException(holder)
        }
        onRecycle(holder as VH)
    }
}
