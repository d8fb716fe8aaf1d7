package com.fenlelia.trust.feedback.input.ui

import android.view.View
import com.criteo.publisher.CloseButton
import com.criteo.publisher.t_2
import io.didomi.sdk.K7_2
import io.didomi.sdk.L7_2
import io.didomi.sdk.V7_2

/**
 * Click listener that dispatches on its [type]:
 *  - if the type is 0, the [OptionAdapter]'s item click.
 *  - if the type is 1, it clears the [CloseButton]'s click listener and calls y() on the [t_2]
 *  - any other type calls [L7_2.b] with both values and the clicked view
 */
class ClickDispatcher(
    val type: Int,
    val first: Any,
    val second: Any,
) : View.OnClickListener {
    /**
     * Casts are unchecked per type. A first or second of the wrong class throws ClassCastException
     * when clicked.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> OptionAdapter.notifyItemClicked(
                first as OptionAdapter,
                second as OptionAdapter.OptionViewHolder,
            )
            1 -> {
                (first as CloseButton).setOnClickListener(null)
                (second as t_2).y()
            }
            else -> L7_2.b(
                first as V7_2.a_2,
                second as K7_2.a_2,
                view,
            )
        }
    }
}
