package recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/** Told the adapter position of the item that a [SnapHelper] snapped to, once per new position. */
interface SnapListener {
    fun onSnapped(position: Int)
}

/**
 * Reports to [snapListener] the position that [snapHelper] snaps to, when the list's scrolling
 * goes idle ([SnapMode.NOTIFY_ON_SCROLL_STATE_IDLE]).
 */
class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private val snapMode: SnapMode,
    private val snapListener: SnapListener,
) : RecyclerView.OnScrollListener() {

    enum class SnapMode {
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (snapMode == SnapMode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager ?: return
            val snapView = snapHelper.findSnapView(layoutManager) ?: return
            val position = layoutManager.getPosition(snapView)
            if (position != snapPosition) {
                snapPosition = position
                snapListener.onSnapped(position)
            }
        }
    }
}

/** Attaches [snapHelper] to this list and reports its snaps to [snapListener]. */
fun RecyclerView.attach(
    snapHelper: SnapHelper,
    snapMode: SnapScrollListener.SnapMode,
    snapListener: SnapListener,
) {
    snapHelper.attachToRecyclerView(this)
    addOnScrollListener(SnapScrollListener(snapHelper, snapMode, snapListener))
}
