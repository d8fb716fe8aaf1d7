package app.detail

/**
 * The block events of one block view: it keeps the listener the screen sets and hands it each
 * event the block notifies; events before a listener is set are dropped.
 */
class BlockEventDispatcher : BlockEvents {

    private var listener: ((SealedBlock) -> Unit)? = null

    override fun setBlockListener(listener: (SealedBlock) -> Unit) {
        this.listener = listener
    }

    override fun notifyBlock(block: SealedBlock) {
        listener?.invoke(block)
    }
}
