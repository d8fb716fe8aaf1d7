/*
 * A ConstraintLayout that inflates the RatingStarsBinding layout into itself at construction and
 * adds no behaviour of its own.
 */
package it.subito.trust.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import rating.RatingStarsBinding

class RatingStarsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as the parent attaches the inflated views to this layout; the binding
        // object itself is not kept.
        RatingStarsBinding.inflate(LayoutInflater.from(context), this)
    }
}
